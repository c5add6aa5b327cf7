/*
 * View helpers: tinting a progress bar, turning a flag into a visibility, telling a connection
 * failure from other errors, and loading an avatar with Glide that falls back to a default
 * drawable.
 */
package app.social.core.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

public final class UiHelper {
    public static void tint(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public static int visibilityOf(boolean visible) {
        // False gives GONE, not INVISIBLE, so a hidden view also gives up its space.
        return visible ? View.VISIBLE : View.GONE;
    }

    /** A failure to reach the server: what IOException stands for. */
    public static boolean isNoInternetError(Throwable t) {
        // Only IOException and its subclasses count. Any other throwable, and null, gives false.
        return t instanceof IOException;
    }

    /** Loads the avatar, or the default one; done runs when the load ends either way. */
    public static Target<Drawable> loadAvatar(ImageView view, String url, int defaultAvatar, Runnable done) {
        // One drawable serves as the placeholder while loading, as the error image on failure and
        // as the fallback when url is null.
        Drawable avatar = view.getContext().getDrawable(defaultAvatar);
        // The returned target lets a caller clear or cancel the load.
        return Glide.with(view).load(url).placeholder(avatar).error(avatar).fallback(avatar)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        done.run();
                        // Returning false lets Glide show the error drawable itself. done still
                        // runs, so a caller can hide a progress bar on either outcome.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        done.run();
                        // Returning false lets Glide set the image on the view.
                        return false;
                    }
                }).into(view);
    }
}
