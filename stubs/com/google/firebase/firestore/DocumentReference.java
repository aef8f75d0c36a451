// Stand-in for Cloud Firestore: a document of the JSON file that FirebaseFirestore reads.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class DocumentReference {
    private final JSONObject fields;

    DocumentReference(JSONObject fields) {
        this.fields = fields;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(fields));
    }

    /** Delivers the document's snapshot on the main thread, as Firestore does. */
    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot = new DocumentSnapshot(fields);
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
    }
}
