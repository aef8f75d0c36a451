// Stand-in for the Cast framework's expanded controls: a plain screen that shows the device and
// the title and address of what it plays.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

/**
 * A single text view with no seek bar or play controls, unlike the library's expanded controller.
 */
public class ExpandedControllerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaInfo mediaInfo = session == null ? null : session.getRemoteMediaClient().getMediaInfo();
        if (mediaInfo != null) {
            textView.setText(session.getDeviceName() + "\n"
                    + mediaInfo.getMetadata().getString(MediaMetadata.KEY_TITLE) + "\n"
                    + mediaInfo.getContentId());
        }
        setContentView(textView);
    }
}
