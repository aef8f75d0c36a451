// Stand-in for Cloud Firestore: a snapshot listener's registration.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener's snapshots; a second call does nothing. */
    void remove();
}
