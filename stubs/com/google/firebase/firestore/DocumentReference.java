// Stand-in for Cloud Firestore: a document of the JSON file that FirebaseFirestore reads.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;
    private final JSONObject documents;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String path, JSONObject documents, String id) {
        this.firestore = firestore;
        this.path = path;
        this.documents = documents;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        // Already complete on return, where the library's task completes after reading cache or
        // server.
        return Tasks.forResult(new DocumentSnapshot(documents.optJSONObject(id)));
    }

    /**
     * Delivers the document's snapshot on the main thread, as Firestore does, and again after each
     * change, until the registration is removed. Listeners are added and removed on the main thread.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> documentListeners = firestore.listeners(path);
        documentListeners.add(listener);
        deliver(listener);
        return () -> documentListeners.remove(listener);
    }

    /** Replaces the document's fields with data, and sends the new snapshot to its listeners. */
    public Task<Void> set(Map<String, Object> data) {
        try {
            documents.put(id, new JSONObject(data));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(firestore.listeners(path))) {
            deliver(listener);
        }
        // Complete at once, where the library's task completes when the server accepts the write.
        return Tasks.forResult(null);
    }

    private void deliver(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot = new DocumentSnapshot(documents.optJSONObject(id));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (firestore.listeners(path).contains(listener)) {
                listener.onEvent(snapshot, null);
            }
        });
    }
}
