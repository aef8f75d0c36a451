// Stand-in for Cloud Firestore: a document's fields as read from the JSON file.
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocumentSnapshot {
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /** The document's fields, or null for a document that doesn't exist. */
    public Map<String, Object> getData() {
        if (fields == null) {
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested maps and lists come out as org.json objects and arrays, where the library
            // gives Map and List.
            data.put(key, fields.opt(key));
        }
        return data;
    }

    /** The field's text, or null when the document or the field is absent. */
    public String getString(String field) {
        return fields == null || fields.isNull(field) ? null : (String) fields.opt(field);
    }
}
