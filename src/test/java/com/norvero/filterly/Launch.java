/*
 * Starts the app in Robolectric from system properties and reports what it shows, serving as a
 * command-line launcher rather than an assertion test. start() reads the properties, builds
 * MainActivity, optionally navigates the fullscreen host and hosts a fragment class given by name.
 * It idles the main looper before printing and drawing. host() is shared with EditTextScreenTest,
 * and native graphics mode lets drawing the window produce real pixels.
 */
package com.norvero.filterly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.norvero.filterly.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: launches MainActivity (-Donboarding=false: as on a later launch) and hosts
 * -Dscreen=<fragment class> in it as on a later launch; opens -Ddestination=<id> on the fullscreen host with -Dargs=key=value,...,
 * lets the main looper run, prints each visible fragment with its visible texts and writes the
 * window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Bundle args = new Bundle();
        // A missing args property splits into one empty string, which has no '=' and is skipped;
        // split with limit 2 keeps any later '=' in the value, so a=b=c stores key a with value
        // b=c.
        for (String pair : System.getProperty("args", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) args.putString(kv[0], kv[1]);
        }
        String screen = System.getProperty("screen", "");
        // Stored before the activity is built, since a first launch opens the onboarding paywall,
        // as AppStartTest shows; giving a screen implies this.
        if (!screen.isEmpty() || "false".equals(System.getProperty("onboarding"))) App.appComponent.preferences().putBoolean("showOnboarding", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String destination = System.getProperty("destination", "");
        if (!destination.isEmpty()) {
            // The destination is given by resource name and resolved to its id in the app's
            // package.
            int id = activity.getResources().getIdentifier(destination, "id", activity.getPackageName());
            Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment).navigate(id, args);
        }
        if (!screen.isEmpty()) host(activity, (Fragment) Class.forName(screen).getConstructor().newInstance(), args);
        // Runs the queued navigation and fragment work so the printout and the image show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        printFragments(activity.getSupportFragmentManager().getFragments(), "");
        writePng(activity, new File("target/screen.png"));
    }

    /** Hosts a screen that no graph holds in MainActivity: above the main host, under the fullscreen host. */
    static void host(MainActivity activity, Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, before the call returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.navHostFragment, fragment).commitNow();
    }

    private static void printFragments(Iterable<Fragment> fragments, String indent) {
        for (Fragment fragment : fragments) {
            if (!fragment.isVisible()) continue;
            System.out.println(indent + fragment.getClass().getName());
            // Child fragment views are collected so printTexts stops at them; each child's texts
            // are then printed under its own class name by the recursive call.
            java.util.Set<View> children = new java.util.HashSet<>();
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) children.add(child.getView());
            if (fragment.getView() != null) printTexts(fragment.getView(), indent + "  ", children);
            printFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ");
        }
    }

    private static void printTexts(View view, String indent, java.util.Set<View> children) {
        if (view.getVisibility() != View.VISIBLE || children.contains(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        // Contents of a FragmentContainerView are skipped because they belong to fragments printed
        // on their own.
        if (view instanceof ViewGroup && !(view instanceof androidx.fragment.app.FragmentContainerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent, children);
        }
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Clamped to at least one pixel because Bitmap.createBitmap rejects a zero width or
        // height, which a window that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getPath());
    }
}
