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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static String instancePath;
    private final JSONObject database;
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore(JSONObject database) {
        this.database = database;
    }

    /** The one database of the file named by the system property firestore.data. */
    public static synchronized FirebaseFirestore getInstance() {
        String path = System.getProperty("firestore.data");
        // A changed firestore.data property gives a fresh instance with no listeners, while the
        // library keeps one instance per app.
        if (instance == null || !Objects.equals(path, instancePath)) {
            instance = read(path);
            instancePath = path;
        }
        return instance;
    }

    private static FirebaseFirestore read(String path) {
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
        return new CollectionReference(this, collectionPath, documents != null ? documents : new JSONObject());
    }

    /** The snapshot listeners registered on the document at path. */
    List<EventListener<DocumentSnapshot>> listeners(String path) {
        return listeners.computeIfAbsent(path, key -> new ArrayList<>());
    }
}
