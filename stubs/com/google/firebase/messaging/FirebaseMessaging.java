// Stand-in for Firebase's FirebaseMessaging (Firebase is not served): keeps the auto-init flag.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Only stored; Firebase also persists the flag.
        autoInitEnabled = enabled;
    }
}
