/*
 * Signs users in with Firebase email and password, then binds each account to one device through a
 * record under "usuarios/<uid>" in the Realtime Database that holds deviceId, uniqueId and email.
 * loginUser passes the signed-in uid to checkDeviceIdAndUniqueId. That method reads the record
 * once, creates a missing uniqueId or deviceId, and rejects the login when the stored deviceId
 * differs from this device's id. Results reach callers only through callbacks run from Firebase
 * task listeners. Ids are kept locally in a private SharedPreferences file, written by saveUserIds
 * and wiped by clearSavedUser.
 */
package com.apps.marketing.utmify.repository

import android.content.Context
import android.content.SharedPreferences
import com.apps.marketing.utmify.model.User
import com.apps.marketing.utmify.ui.util.DeviceUtil
import com.apps.marketing.utmify.ui.util.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class AuthRepository(private val context: Context) {

    internal val auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Every read and write in this class goes under this node, with one child per uid.
     */
    private val db: DatabaseReference = FirebaseDatabase.getInstance().getReference("usuarios")
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    fun saveUserIds(uid: String, uniqueId: String) {
        // Both keys go into a single edit, and apply() writes them to disk asynchronously.
        sharedPreferences.edit().apply {
            putString("uid", uid)
            putString("uniqueId", uniqueId)
            apply()
        }
    }

    private fun generateUniqueId(): String {
        // Gera uma chave única com base no Firebase Database (push key)
        return db.push().key ?: throw IllegalStateException("Não foi possível gerar um ID único.")
    }
    /**
     * A failed read reports false, and so does a stored id that differs from the current device
     * id.
     */
    fun verifyDeviceId(uid: String, callback: (Boolean) -> Unit) {
        val userRef = db.child(uid)
        userRef.get().addOnSuccessListener { snapshot ->
            val savedDeviceId = snapshot.child("deviceId").getValue(String::class.java)
            val currentDeviceId = DeviceUtil.getDeviceId(context)
            callback(savedDeviceId == currentDeviceId)
        }.addOnFailureListener {
            callback(false)
        }
    }

    fun getSavedUid(): String? = sharedPreferences.getString("uid", null)

    fun getSavedUniqueId(): String? = sharedPreferences.getString("uniqueId", null)

    fun clearSavedUser() {
        // clear() removes every key in "user_prefs", not only uid and uniqueId.
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Any sign-in failure, whatever its cause, is reported with the same wrong-credentials
     * message.
     */
    fun loginUser(email: String, password: String, callback: (Result<User>) -> Unit) {
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    val firebaseUser = auth.currentUser
                    if (firebaseUser != null) {
                        val uid = firebaseUser.uid
                        // On success, only checkDeviceIdAndUniqueId can deliver Result.Success, so
                        // the callback fires exactly once per path.
                        checkDeviceIdAndUniqueId(uid, callback)
                    } else {
                        callback(Result.Error("Erro ao obter UID do usuário."))
                    }
                } else {
                    callback(Result.Error("E-mail ou senha incorreto."))
                }
            }
    }

    fun checkDeviceIdAndUniqueId(uid: String, callback: (Result<User>) -> Unit) {
        val userRef = db.child(uid)
        userRef.get().addOnSuccessListener { snapshot ->
            var deviceId = snapshot.child("deviceId").getValue(String::class.java)
            var uniqueId = snapshot.child("uniqueId").getValue(String::class.java)
            val currentDeviceId = DeviceUtil.getDeviceId(context)

            // A stored deviceId binds the account to that device; a missing deviceId or uniqueId is
            // created instead of rejecting the login.
            if (!deviceId.isNullOrEmpty() && !uniqueId.isNullOrEmpty()) {
                if (deviceId == currentDeviceId) {
                    // Dispositivo autorizado e ID único encontrado
                    val user = User(uid, auth.currentUser?.email ?: "", deviceId, uniqueId)
                    callback(Result.Success(user))
                } else {
                    // Dispositivo não autorizado
                    callback(Result.Error("Esse e-mail está sendo usado em outro dispositivo."))
                }
            } else {
                // Geração do ID único se não existir
                if (uniqueId.isNullOrEmpty()) {
                    // saveUniqueId is not awaited, so the callback can report Success even if this
                    // write later fails.
                    uniqueId = generateUniqueId() // Gerando um ID único
                    saveUniqueId(uid, uniqueId, auth.currentUser?.email)
                }
                // Associa o dispositivo ao primeiro login
                if (deviceId.isNullOrEmpty()) {
                    deviceId = currentDeviceId
                    // Success waits for the deviceId write, and the User carries the uniqueId read
                    // or generated above.
                    saveDeviceId(uid, currentDeviceId, auth.currentUser?.email) {
                        if (it) {
                            val user = User(uid, auth.currentUser?.email ?: "", currentDeviceId, uniqueId)
                            callback(Result.Success(user))
                        } else {
                            callback(Result.Error("Falha ao associar o ID do dispositivo."))
                        }
                    }
                } else if (deviceId != currentDeviceId) {
                    callback(Result.Error("Esse e-mail está sendo usado em outro dispositivo."))
                } else {
                    // Caso o dispositivo já tenha sido associado, retorna o usuário com o ID do dispositivo atual
                    val user = User(uid, auth.currentUser?.email ?: "", currentDeviceId, uniqueId)
                    callback(Result.Success(user))
                }
            }
        }.addOnFailureListener {
            // A read failure rejects the login without touching the stored ids.
            callback(Result.Error("Falha ao buscar dados do usuário."))
        }
    }

    private fun saveUniqueId(uid: String, uniqueId: String, email: String?) {
        val userRef = db.child(uid)
        // The email is written only after the uniqueId write succeeds, and neither outcome is
        // reported to the caller.
        userRef.child("uniqueId").setValue(uniqueId)
            .addOnSuccessListener {
                // Caso o ID único seja salvo com sucesso
                if (email != null) {
                    userRef.child("email").setValue(email)
                }
            }.addOnFailureListener {
                // Falha ao salvar o ID único é ignorada
            }
    }

    private fun saveDeviceId(uid: String, deviceId: String, email: String?, callback: (Boolean) -> Unit) {
        val userRef = db.child(uid)
        // The email write is not awaited, so callback(true) depends only on the deviceId write.
        userRef.child("deviceId").setValue(deviceId)
            .addOnSuccessListener {
                if (email != null) {
                    userRef.child("email").setValue(email)
                }
                callback(true)
            }.addOnFailureListener {
                callback(false)
            }
    }
}
