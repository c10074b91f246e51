// Stand-in for Firebase's FirebaseInstanceId (Firebase is not served): a token needs the
// messaging server, which cannot be reached, so the task fails as the SDK's does offline.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
