// Stand-in for Firebase's ValueEventListener (Firebase is not served): the app's listener does
// nothing and the stand-in database never sends data, so no callback is stood in.
package com.google.firebase.database;

public interface ValueEventListener {
}
