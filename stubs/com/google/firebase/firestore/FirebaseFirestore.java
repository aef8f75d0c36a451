// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): a small
// working replacement backed by a JSON file, {"collection": {"documentId": {"field": value}}},
// named by the system property firestore.data (unset or no file: an empty database).
package com.google.firebase.firestore;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseFirestore {
    private final JSONObject database;

    private FirebaseFirestore(JSONObject database) {
        this.database = database;
    }

    /** Reads the database file named by the system property firestore.data. */
    public static FirebaseFirestore getInstance() {
        String path = System.getProperty("firestore.data");
        if (path == null || !new File(path).isFile()) {
            return new FirebaseFirestore(new JSONObject());
        }
        try {
            return new FirebaseFirestore(new JSONObject(
                    new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            Log.e("FirebaseFirestore", "Cannot read " + path, e);
            return new FirebaseFirestore(new JSONObject());
        }
    }

    public CollectionReference collection(String collectionPath) {
        JSONObject documents = database.optJSONObject(collectionPath);
        return new CollectionReference(documents != null ? documents : new JSONObject());
    }
}
