/*
 * Turns the file into a content Uri through the app's file provider and sends it as a JPEG with
 * read permission granted, through a chooser.
 */
package shared.core.social.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands an image file to the platform's share sheet.
 */
public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void share(File image) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The new-task flag lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
