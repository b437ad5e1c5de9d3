// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which Maven Central does
// not serve here): the app only fetches the instance (LoginActivity), and nobody is ever signed in
// through it. Only the members the app calls.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    /** The one instance of the process. */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
