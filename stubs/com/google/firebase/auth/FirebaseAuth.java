// Stand-in for Firebase Auth (Firebase is not served here): signs in against the accounts listed in
// stubs/firebase-accounts.json (email, password, uid). The right password signs that account in
// and sets currentUser; a wrong password or an unknown email fails the Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        for (Map<String, String> conta : contas()) {
            if (conta.get("email").equalsIgnoreCase(email.trim()) && conta.get("password").equals(password)) {
                currentUser = new FirebaseUser(conta.get("uid"), conta.get("email"));
                return Tasks.forResult(new AuthResult(currentUser));
            }
        }
        // Every failure here is an IllegalArgumentException in the Task, where Firebase fails with
        // a FirebaseAuthException subclass.
        return Tasks.forException(new IllegalArgumentException("The email or password is invalid."));
    }

    private static List<Map<String, String>> contas() {
        try (Reader leitor = new InputStreamReader(
                FirebaseAuth.class.getResourceAsStream("/firebase-accounts.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(leitor, new TypeToken<List<Map<String, String>>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
