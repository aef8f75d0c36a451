// Stand-in for Cloud Firestore: a collection of the JSON file that FirebaseFirestore reads.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;
    private final JSONObject documents;

    CollectionReference(FirebaseFirestore firestore, String path, JSONObject documents) {
        this.firestore = firestore;
        this.path = path;
        this.documents = documents;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath, documents, documentPath);
    }

    /** The collection's documents in id order, as Firestore gives them. */
    public Task<QuerySnapshot> get() {
        TreeSet<String> ids = new TreeSet<>();
        for (Iterator<String> keys = documents.keys(); keys.hasNext(); ) {
            ids.add(keys.next());
        }
        List<DocumentSnapshot> snapshots = new ArrayList<>();
        for (String id : ids) {
            snapshots.add(new DocumentSnapshot(documents.optJSONObject(id)));
        }
        // Returned already complete and with no filters or ordering, where the library's task
        // completes later.
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
