// Stand-in for Firebase Auth's AuthResult (Firebase is not served here): what a sign-in returns.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
