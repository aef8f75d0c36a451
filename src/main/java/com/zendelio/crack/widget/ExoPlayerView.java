/*
 * Adds a full-size SurfaceView at construction and builds a fresh ExoPlayer on prepare. The player
 * feeds an HLS source over HTTP into that surface and starts playback once it is ready. The host
 * must call prepare before onPause, onResume or onDestroy, since those use the player field, which
 * stays null until then.
 */
package com.zendelio.crack.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/** Plays an HLS stream with ExoPlayer on a surface that fills the view. */
public class ExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private ExoPlayer player;

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void prepare(Uri uri) {
        player = new ExoPlayer.Builder(getContext()).build();
        player.setVideoSurfaceView(surfaceView);
        player.setMediaSource(new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(uri)));
        // Set before prepare so playback begins as soon as the stream has buffered, without a
        // separate play call.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    public void onPause() {
        player.pause();
    }

    public void onResume() {
        player.play();
    }

    public void onDestroy() {
        player.release();
    }
}
