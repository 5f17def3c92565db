/*
 * Runs the app's first-run route once, the way a user would, as a single Robolectric test with
 * native graphics. Each step waits on the main looper through AppRoute, takes the next started
 * activity's intent, and opens it. At each screen it prints the visible view tree with ids, text
 * and bounds, and renders a PNG screenshot. After home it taps the five bottom tabs in turn and
 * takes a shot of each. The screen qualifiers w360dp-h640dp at xxhdpi (density 3) give 1080 x 1920
 * px.
 */
package com.briraria.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start: the backend stand-in on 127.0.0.1, then the launcher activity from the manifest under
 * Robolectric, walking the first-run route splash -> guide -> privacy dialog (agree) -> home. Prints each screen's
 * view tree and writes target/screenshots/*.png, on a common phone screen (1080 x 1920). Not matched by surefire's default includes; run it with
 * mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        // AppRoute.server() also resets the per-test statics before the first screen opens.
        System.out.println("Backend stand-in at " + AppRoute.server().baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        // Taken from the manifest rather than naming the splash class, so the route follows
        // whatever activity is declared as the launcher.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        // AppRoute.open runs the activity through setup and idles the looper, so the splash's
        // first frame is laid out before it is printed.
        Activity splash = AppRoute.open(launch);
        System.out.println("Launched " + splash.getClass().getName() + " (application " + ctx.getClass().getName() + ")");
        show(splash, "1-splash");

        // The splash starts the guide by itself. nextStarted waits up to 5 s for that intent.
        Activity guide = AppRoute.open(AppRoute.nextStarted(5000));
        ((ViewPager) guide.findViewById(R.id.ag_welcome_pager)).setCurrentItem(2);
        // A condition that never holds just runs the looper for 500 ms, letting the page change
        // settle before the screenshot.
        AppRoute.waitFor(500, () -> false);
        show(guide, "2-guide");
        // Waits up to 5 s for the privacy dialog to appear and be showing.
        AppRoute.waitFor(5000, () -> AppRoute.latestDialog() != null && AppRoute.latestDialog().isShowing());
        Dialog privacy = AppRoute.latestDialog();
        // The dialog has its own window, so its decor view is drawn, not the activity's.
        show(privacy.getWindow().getDecorView(), "3-privacy");
        privacy.getWindow().findViewById(R.id.tv_agree).performClick();

        Activity home = AppRoute.open(AppRoute.nextStarted(5000));
        AppRoute.waitFor(3000, () -> false);
        show(home, "4-home");
        System.out.println("Reached " + home.getClass().getName());

        // The order sets the file names: i = 0 gives "5-tab-ah_tabPromotion" and i = 4 gives
        // "9-tab-ah_tabInfo". Info comes last, so home ends on that tab.
        int[] tabs = {R.id.ah_tabPromotion, R.id.ah_tabService, R.id.ah_tabFound, R.id.ah_tabMine, R.id.ah_tabInfo};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            AppRoute.waitFor(2000, () -> false);
            show(home, (5 + i) + "-tab-" + home.getResources().getResourceEntryName(tabs[i]));
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        show(activity.getWindow().getDecorView(), name);
    }

    private static void show(View root, String name) throws Exception {
        dump(root, "");
        // Bitmap.createBitmap rejects a zero size, so a view that was not laid out still gets a 1
        // x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // Creates target/screenshots if needed. Existing files with the same name are overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View v, String indent) {
        // Skips invisible and gone views together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Views without an id have View.NO_ID (-1), so only positive ids are printed.
        String id = v.getId() > 0 ? " #" + safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Left and top are relative to the parent, not the screen. Width and height are the
        // laid-out pixel size.
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            // Ids made at runtime have no resource entry, and getResourceEntryName throws for
            // them. The raw number is printed instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
