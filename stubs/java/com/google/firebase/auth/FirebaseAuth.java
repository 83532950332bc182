/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry here
 * serves. The app only takes the instance and signs out; no one is ever signed in here.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
