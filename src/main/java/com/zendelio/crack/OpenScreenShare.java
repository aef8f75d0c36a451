/*
 * Shows a full-screen page with two actions: one opens the system's screen-mirroring settings, and
 * the other opens the help screen.
 */
package com.zendelio.crack;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class OpenScreenShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_screen_share);
        // The window flag and the decor-view UI flags together hide the status bar, and the layout
        // is sized as if the bar were already hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    /**
     * Tries the wireless display settings first. If no activity handles that action, it falls back
     * to the cast settings, and if that also fails, it shows a "not supported" toast.
     */
    public void toScreenShare(View view){
        try
        {
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);

        }catch (ActivityNotFoundException e){
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            }catch (Exception e2){
                Toast.makeText(getApplicationContext(),"Device not supported",Toast.LENGTH_LONG).show();
            }
        }
    }
    public void toHelp(View view){
        // Any failure to launch is only logged, so the tap does nothing visible.
        try{
            Intent intent = new Intent(OpenScreenShare.this,HelpActivity.class);
            startActivity(intent);
        }catch(Exception e){
            Log.e("Exception",""+e);
        }
    }
}
