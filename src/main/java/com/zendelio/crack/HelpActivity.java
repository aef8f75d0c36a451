/*
 * Shows one fixed layout and nothing else, so the help text comes from activity_help, which the
 * screen-share test searches for Wi-Fi.
 */
package com.zendelio.crack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Written steps for mirroring the phone's screen to a TV. */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
