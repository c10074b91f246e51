// Stand-in for Firebase's realtime DatabaseReference (Firebase is not served): a path in the
// database and the value listeners registered on it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    public final String path;
    public final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString.isEmpty() || pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + pathString);
        }
        return new DatabaseReference(path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Only stored; Firebase would call the listener with the current value and each change.
        listeners.add(listener);
        return listener;
    }
}
