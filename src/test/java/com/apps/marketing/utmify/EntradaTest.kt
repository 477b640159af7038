package com.apps.marketing.utmify

import android.view.View
import android.widget.EditText
import com.apps.marketing.utmify.ui.login.LoginFragment
import com.apps.marketing.utmify.ui.login.SplashFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Start, splash, sign-in and the device guard. */
@RunWith(RobolectricTestRunner::class)
class EntradaTest {
    private val usuario = FirebaseDatabase.getInstance().getReference("usuarios").child(UID)

    @Before
    fun preparar() = reiniciarServicos()

    private fun abrirLogin(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        esperar(2000)
        return activity
    }

    private fun tentarEntrar(activity: MainActivity, email: String, senha: String) {
        activity.findViewById<EditText>(R.id.edtEmail).setText(email)
        activity.findViewById<EditText>(R.id.edtPassword).setText(senha)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        esperar()
    }

    private fun lido(caminho: String): String? {
        var valor: String? = null
        usuario.child(caminho).get().addOnSuccessListener { valor = it.getValue(String::class.java) }
        esperar()
        return valor
    }

    @Test
    fun comecaNoSplashEChegaAoLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(telaAtual(activity) is SplashFragment)
        esperar(2000)
        assertTrue(telaAtual(activity) is LoginFragment)
    }

    @Test
    fun primeiroLoginAbreHomeEVinculaOAparelho() {
        val activity = abrirLogin()
        tentarEntrar(activity, EMAIL, SENHA)

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(ESTE_APARELHO, lido("deviceId"))
        assertEquals(EMAIL, lido("email"))
        val prefs = contexto.getSharedPreferences("user_prefs", 0)
        assertEquals(UID, prefs.getString("uid", null))
        assertEquals(lido("uniqueId"), prefs.getString("uniqueId", null))
        assertTrue(!prefs.getString("uniqueId", null).isNullOrEmpty())
    }

    @Test
    fun senhaErradaAvisaEFicaNoLogin() {
        val activity = abrirLogin()
        tentarEntrar(activity, EMAIL, "errada")

        assertEquals("E-mail ou senha incorreto.", ShadowToast.getTextOfLatestToast())
        assertTrue(telaAtual(activity) is LoginFragment)
        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun contaDeOutroAparelhoERecusada() {
        usuario.child("deviceId").setValue("outro-aparelho")
        val activity = abrirLogin()
        // Refused whether or not the account has its uniqueId yet.
        for (uniqueId in listOf(null, "-unico")) {
            usuario.child("uniqueId").setValue(uniqueId)
            tentarEntrar(activity, EMAIL, SENHA)

            assertEquals("Esse e-mail está sendo usado em outro dispositivo.", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun campoVazioNaoEntraNinguem() {
        val activity = abrirLogin()
        tentarEntrar(activity, EMAIL, "")
        tentarEntrar(activity, "", SENHA)

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun telaDaHomeSemLoginOuDeOutroAparelhoFechaAActivity() {
        assertTrue(abrirHome().get().isFinishing)

        entrar(deviceId = "outro-aparelho")
        assertTrue(abrirHome().get().isFinishing)

        entrar()
        assertFalse(abrirHome().get().isFinishing)
    }
}
