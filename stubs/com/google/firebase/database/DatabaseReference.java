// Stand-in for Firebase Realtime Database's DatabaseReference (Firebase is not served here): a path
// in the stand-in FirebaseDatabase's tree. A missing path reads as null; push keys are unique.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong PUSHED = new AtomicLong();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, path + "/" + child);
    }

    public DatabaseReference push() {
        return child("-" + Long.toString(System.currentTimeMillis(), 36) + Long.toString(PUSHED.incrementAndGet(), 36));
    }

    /**
     * get and setValue complete at once here; Firebase completes them asynchronously.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(database.read(path.split("/"))));
    }

    public Task<Void> setValue(Object value) {
        database.write(path.split("/"), value);
        return Tasks.forResult(null);
    }
}
