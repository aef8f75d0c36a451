/*
 * Built once per share target and attached as a click listener, so each click sends a plain-text
 * ACTION_SEND aimed at one package.
 */
package com.zendelio.crack.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** Sends a text to the app with the given package; a toast says when that app is missing. */
public class ShareClickListener implements View.OnClickListener {
    /**
     * Used both to start the activity and to show the toast.
     */
    private final Context context;
    private final String packageName;
    private final String text;

    public ShareClickListener(Context context, String packageName, String text) {
        this.context = context;
        this.packageName = packageName;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Pinning the package skips the chooser, and when that app is absent startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "App not installed", Toast.LENGTH_LONG).show();
        }
    }
}
