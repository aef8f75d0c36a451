// Stand-in for Cloud Firestore: the error a snapshot listener receives.
package com.google.firebase.firestore;

/**
 * Carries no error code, unlike the library's, whose getCode names the failure.
 */
public class FirebaseFirestoreException extends Exception {
}
