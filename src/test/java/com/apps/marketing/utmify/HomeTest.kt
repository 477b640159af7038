package com.apps.marketing.utmify

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.apps.marketing.utmify.ui.home.EsseMesFragment
import com.apps.marketing.utmify.ui.home.HojeFragment
import com.apps.marketing.utmify.ui.home.HomeFragment
import com.apps.marketing.utmify.ui.home.MesPassadoFragment
import com.apps.marketing.utmify.ui.home.OntemFragment
import com.apps.marketing.utmify.ui.home.SeteFragment
import com.apps.marketing.utmify.ui.notify.NoitfyFragment
import com.apps.marketing.utmify.ui.products.ProductsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picks a period in the home screen's menu and returns the fragment it shows. */
fun escolherPeriodo(home: Fragment, opcao: Int): Fragment {
    home.requireView().findViewById<View>(R.id.botaoPeriodo).performClick()
    esperar()
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(opcao).performClick()
    esperar(100)
    return home.childFragmentManager.findFragmentById(R.id.periodoContainer)!!
}

/** The home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var home: HomeFragment

    @Before
    fun preparar() {
        reiniciarServicos()
        entrar()
        home = telaAtual(abrirHome().get()) as HomeFragment
    }

    @After
    fun restaurarModo() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun texto(id: Int) = home.requireView().findViewById<TextView>(id)

    @Test
    fun atualizarMostraOTempoDesdeAUltimaAtualizacao() {
        esperar(60_000)
        texto(R.id.atualizar).performClick()
        assertEquals("Atualizar...", texto(R.id.atualizar).text)
        assertFalse(texto(R.id.atualizar).isEnabled)
        assertEquals("Atualizado agora mesmo", texto(R.id.textAtualizar).text)

        esperar(2000)
        assertEquals("Atualizar", texto(R.id.atualizar).text)
        assertTrue(texto(R.id.atualizar).isEnabled)
        esperar(28_000)
        assertEquals("Atualizado há 30 segundos", texto(R.id.textAtualizar).text)
        esperar(30_000)
        assertEquals("Atualizado há 1 minuto", texto(R.id.textAtualizar).text)
    }

    @Test
    fun luaAlternaOModoNoturnoEGuardaAEscolha() {
        home.requireView().findViewById<View>(R.id.moon).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(contexto.getSharedPreferences("meu_app", 0).getBoolean("dark_mode", false))
    }

    @Test
    fun menuDePeriodoTrocaOPainel() {
        assertTrue(home.childFragmentManager.findFragmentById(R.id.periodoContainer) is HojeFragment)
        val periodos = listOf(
            Triple(R.id.opcaoOntem, OntemFragment::class.java, "Ontem"),
            Triple(R.id.opcaoSete, SeteFragment::class.java, "Últimos 7 dias"),
            Triple(R.id.opcaoEsseMes, EsseMesFragment::class.java, "Esse mês"),
            Triple(R.id.opcaoMesPassado, MesPassadoFragment::class.java, "Mês passado"),
            Triple(R.id.opcaoHoje, HojeFragment::class.java, "Hoje"))
        for ((opcao, classe, rotulo) in periodos) {
            assertEquals(classe, escolherPeriodo(home, opcao).javaClass)
            assertEquals(rotulo, texto(R.id.textPeriodo).text)
        }
    }

    @Test
    fun editAbreProdutosENotifyAbreNotificacoes() {
        val activity = home.requireActivity()
        home.requireView().findViewById<View>(R.id.edit).performClick()
        esperar()
        assertTrue(telaAtual(activity) is ProductsFragment)
        activity.onBackPressed()
        esperar()
        (telaAtual(activity) as HomeFragment).requireView().findViewById<View>(R.id.notify).performClick()
        esperar()
        assertTrue(telaAtual(activity) is NoitfyFragment)
    }
}
