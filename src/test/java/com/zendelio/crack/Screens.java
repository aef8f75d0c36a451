/*
 * Helpers for Robolectric tests. waitUntil polls the main looper while background threads finish.
 * texts walks a view tree and collects the visible, non-empty text in child order. savePng renders
 * a laid-out view to an image file.
 */
package com.zendelio.crack;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the main looper as the app's host does, and reads what a screen shows. */
final class Screens {
    private Screens() {
    }

    /**
     * Runs what is posted to the main looper, without moving its clock, until the condition
     * holds: work that the app's background threads hand back arrives in real time.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock limit turns a screen that never loads into a failure instead of a
        // hung test.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // idle runs only what is already due, and the condition is checked after each pass.
            // Sleeping lets other threads progress in real time, so work they post meanwhile is
            // picked up on the next round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in 10 s");
    }

    /** The texts of the text views that show under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so GONE rows and their
        // children add nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, which is why an empty subtitle leaves no entry in a row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the view into a PNG file. */
    static void savePng(View view, String path) throws IOException {
        // The view must already have a non-zero size, since createBitmap throws
        // IllegalArgumentException for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
