/*
 * Walks the app's screens in the order the app opens them. Each pass builds the activity from the
 * intent the previous one started, runs two seconds of its time, and records the screen and any
 * dialog still showing. The walk ends at the first screen that starts nothing.
 */
package com.zendelio.crack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start, in Robolectric, its host: launches the manifest's launcher activity and each
 * activity that the app itself starts, as Android would, while the app moves on by itself. For
 * each screen it prints the texts that show and saves a PNG under target/.
 *
 * mvn -q test -Dtest=StartApp -Dfirestore.data=stubs/firestore.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Two seconds of the app's own time, in steps, so that its background work lands.
            for (int step = 0; step < 40; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            show(screen.getSimpleName(), activity.getWindow().getDecorView().getRootView());
            // The latest dialog may belong to an earlier screen, so only one that is still showing
            // is saved, under this screen's name.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(screen.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            // Takes the first intent this screen started and removes it from the queue; null ends
            // the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(String name, android.view.View view) throws Exception {
        System.out.println("== " + name);
        for (String text : Screens.texts(view)) {
            System.out.println("  " + text);
        }
        String png = "target/" + name + ".png";
        Screens.savePng(view, png);
        System.out.println("  (" + png + ")");
    }
}
