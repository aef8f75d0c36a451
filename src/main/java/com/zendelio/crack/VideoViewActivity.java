/*
 * Plays the live stream URL passed in the intent extra "live_url" in a full-screen ExoPlayerView
 * and shows an interstitial as soon as one loads. It can also send the same stream to a cast
 * device. The cast button is visible only if MyApplication's isCastConnect is true when the
 * activity is created. A click loads the stream on the current cast session's remote client and
 * opens ExpandedControlsActivity on the first status update. Pause, resume and destroy are
 * forwarded to the player. Destroy also ends the cast session, and every resume reapplies the
 * lock-screen and keep-screen-on flags.
 */
package com.zendelio.crack;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendelio.crack.widget.ExoPlayerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

public class VideoViewActivity extends AppCompatActivity {
    private static final String AD_MOB_KEY = "ca-app-pub-0000000000000000/0000000000";
    private final String AD_MOB_KEY_TEST = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Cast button, shown or hidden once in onCreate depending on the application's cast flag.
     */
    ImageView castButton;
    private ExoPlayerView exoPlayerView;
    private InterstitialAd mInterstitialAd;
    private CastSession mCastSession;
    private SessionManager mSessionManager;
    /**
     * The stream URL from the launching intent, used both for local playback and as the cast media
     * id.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why this comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setScreenConfig();
        // On API 30 and later, the insets controller hides the status bar, and a swipe shows the
        // bars only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
        }
        setContentView(R.layout.activity_video_view);
        this.castButton = findViewById(R.id.imgCast);
        this.mSessionManager = CastContext.getSharedInstance(this).getSessionManager();
        // The session is read here, and again in castToTv, as it may end or change in between.
        this.mCastSession = this.mSessionManager.getCurrentCastSession();
        initInterstitial();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.path = extras.getString("live_url");
        }
        this.exoPlayerView = findViewById(R.id.exoPlayerView);
        this.exoPlayerView.prepare(Uri.parse(this.path));
        // Visibility is decided only here, so a later change to the connection flag does not show
        // or hide the button.
        if (((MyApplication) getApplicationContext()).isCastConnect) {
            this.castButton.setVisibility(View.VISIBLE);
        } else {
            this.castButton.setVisibility(View.GONE);
        }
        this.castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoViewActivity.this.castToTv(view);
            }
        });
    }

    // Sends the current stream to the connected cast device and opens the expanded controls
    private void castToTv(View view) {
        // The metadata uses the movie type with a fixed title shown on the receiver.
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, "Reproduciendo en tv");
        // The stream URL itself is also given as the metadata image URL.
        mediaMetadata.addImage(new WebImage(Uri.parse(this.path)));
        // Tells the receiver the stream is live HLS.
        MediaInfo mediaInfo = new MediaInfo.Builder(this.path).setStreamType(MediaInfo.STREAM_TYPE_LIVE).setContentType("application/x-mpegURL").setMetadata(mediaMetadata).build();
        this.mCastSession = this.mSessionManager.getCurrentCastSession();
        // The session is read fresh on each click, so a session that has ended since onCreate
        // yields null here.
        final RemoteMediaClient remoteMediaClient = this.mCastSession == null ? null : this.mCastSession.getRemoteMediaClient();
        // Without a connected session there is nothing to cast to.
        if (remoteMediaClient == null) {
            return;
        }
        // Fires on the first status update after the load, opens the expanded controls and then
        // unregisters itself, so it runs once per click.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                super.onStatusUpdated();
                Intent intent = new Intent(VideoViewActivity.this, ExpandedControlsActivity.class);
                VideoViewActivity.this.startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });
        // The load is sent after the callback is registered, so the first status update is not
        // missed.
        remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build());
    }

    private void setScreenConfig() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initInterstitial() {
        MobileAds.initialize(this, initializationStatus -> {
        });
        // There is no failure handler; if the load fails, no ad appears and playback continues.
        InterstitialAd.load(this, AD_MOB_KEY, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                VideoViewActivity.this.mInterstitialAd = interstitialAd;
                VideoViewActivity.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dropped after being dismissed, so the same ad is not shown again.
                        VideoViewActivity.this.mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        VideoViewActivity.this.mInterstitialAd = null;
                    }
                });
                // Shown as soon as it loads, on top of whatever is playing at that moment.
                VideoViewActivity.this.mInterstitialAd.show(VideoViewActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        // The player pauses before super.onPause, and it resumes after super.onResume.
        this.exoPlayerView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.exoPlayerView.onResume();
        toBeShownOnLockScreen();
    }

    @Override
    protected void onDestroy() {
        this.exoPlayerView.onDestroy();
        // Passing true also stops the media on the receiver, not just the local session.
        this.mSessionManager.endCurrentSession(true);
        super.onDestroy();
    }

    private void toBeShownOnLockScreen() {
        // Added on every resume, these flags dismiss the keyguard and keep the screen on during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This replaces the system UI flags set in setScreenConfig with only immersive sticky and
        // hide navigation.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setTurnScreenOn(true);
        setShowWhenLocked(true);
    }
}
