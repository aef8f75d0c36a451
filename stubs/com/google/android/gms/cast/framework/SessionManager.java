// Stand-in for the Cast framework: holds the session with the device that the user picked.
package com.google.android.gms.cast.framework;

public class SessionManager {
    private CastSession currentCastSession;

    SessionManager() {
    }

    /** Connects a session to the named device, as the user's pick in the cast dialog would. */
    public CastSession startSession(String deviceName) {
        currentCastSession = new CastSession(deviceName);
        return currentCastSession;
    }

    /** The connected session, or null. */
    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }

    /**
     * Ignores stopCasting and drops the session at once with no listener told, unlike the library.
     */
    public void endCurrentSession(boolean stopCasting) {
        currentCastSession = null;
    }
}
