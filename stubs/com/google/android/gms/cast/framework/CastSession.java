// Stand-in for the Cast framework: a session with one device.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final String deviceName;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The library's CastSession has no such getter and gives its device through getCastDevice.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
