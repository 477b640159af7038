// Stand-in for Firebase Realtime Database's DataSnapshot (Firebase is not served here): the value
// read at one path of the stand-in tree, null where nothing is stored.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    /**
     * Unlike Firebase, nothing is converted here: any other type gives null.
     */
    public <T> T getValue(Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
