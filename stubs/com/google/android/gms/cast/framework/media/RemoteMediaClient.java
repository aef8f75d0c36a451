// Stand-in for the Cast framework and its device: the device takes the media it is given and
// reports a status update to the registered callbacks on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Returns nothing and uses only the media info, where the library's load returns a
     * PendingResult.
     */
    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onStatusUpdated();
            }
        });
    }

    /** What the device plays, or null. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
