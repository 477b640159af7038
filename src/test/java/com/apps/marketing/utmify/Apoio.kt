package com.apps.marketing.utmify

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Test helpers: the host's part (device id, clock, launching) and the stand-ins' state. */
const val EMAIL = "vendas@exemplo.com.br"
const val SENHA = "utm2024"
const val UID = "uid-vendas-01"
const val ESTE_APARELHO = "aparelho-teste"

val contexto: Context get() = RuntimeEnvironment.getApplication()

fun esperar(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Nobody signed in, no accounts bound, and this device's ANDROID_ID set. The AndroidViewModel
 * factory keeps the first test's Application in a static field: dropped so each test gets its own.
 */
fun reiniciarServicos() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    FirebaseAuth.getInstance().signOut()
    FirebaseDatabase.getInstance().getReference("usuarios").setValue(null)
    Settings.Secure.putString(contexto.contentResolver, Settings.Secure.ANDROID_ID, ESTE_APARELHO)
}

/** Signs the data file's account in, bound to deviceId. */
fun entrar(deviceId: String = ESTE_APARELHO) {
    FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, SENHA)
    FirebaseDatabase.getInstance().getReference("usuarios").child(UID).child("deviceId").setValue(deviceId)
    esperar()
}

fun abrirHome(): ActivityController<HomeActivity> =
    Robolectric.buildActivity(HomeActivity::class.java).setup().also { esperar(100) }

/** The fragment that the activity's nav host shows. */
fun telaAtual(activity: FragmentActivity): Fragment =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!
