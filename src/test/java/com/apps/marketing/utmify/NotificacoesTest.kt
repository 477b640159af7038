/*
 * Robolectric tests for the notifications screen reached from the home screen's notify button.
 * Each test starts after reiniciarServicos, a saved product list and entrar, then opens the screen
 * and keeps it in tela. The helpers find views inside tela, read the child fragment shown in its
 * tab container, and read the last popup window the application showed. Every click or typed value
 * is followed by esperar, so the work it posts runs before any assertion reads the screen.
 */
package com.apps.marketing.utmify

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.apps.marketing.utmify.model.Produto
import com.apps.marketing.utmify.ui.home.HomeFragment
import com.apps.marketing.utmify.ui.notify.GeradorFragment
import com.apps.marketing.utmify.ui.notify.ModeloFragment
import com.apps.marketing.utmify.ui.notify.NoitfyFragment
import com.apps.marketing.utmify.ui.util.ProductsStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications screen. */
@RunWith(RobolectricTestRunner::class)
class NotificacoesTest {
    private lateinit var activity: HomeActivity
    private lateinit var tela: NoitfyFragment

    @Before
    fun preparar() {
        reiniciarServicos()
        // Products are saved before the home and this screen open, so the preview reads a list
        // holding Curso at R$ 97,00, which the assertions below expect.
        ProductsStorage.saveProducts(contexto, listOf(Produto("Curso", "R$ 97,00")))
        entrar()
        activity = abrirHome().get()
        abrirNotificacoes()
    }

    private fun abrirNotificacoes() {
        (telaAtual(activity) as HomeFragment).requireView().findViewById<View>(R.id.notify).performClick()
        esperar()
        // The cast throws ClassCastException if the click did not navigate, so a failed navigation
        // fails the setup instead of a later assertion.
        tela = telaAtual(activity) as NoitfyFragment
    }

    private fun clicar(id: Int) {
        tela.requireView().findViewById<View>(id).performClick()
        esperar()
    }

    private fun texto(id: Int) = tela.requireView().findViewById<TextView>(id)
    /**
     * The tab content is a child fragment of the screen, and the !! fails the test when the
     * container holds none.
     */
    private fun aba() = tela.childFragmentManager.findFragmentById(R.id.layoutContainer)!!
    /**
     * Robolectric's application shadow records the most recently shown PopupWindow, so this reads
     * whichever popup the last click opened.
     */
    private fun ultimoPopup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Opens the options popup of a Modelo row and picks its option at indice. */
    private fun escolher(modelo: View, botao: Int, indice: Int) {
        // The popup content is taken as a ViewGroup whose children are the options in display
        // order, so indice 1 picks the second option.
        modelo.findViewById<View>(botao).performClick()
        esperar()
        (ultimoPopup() as ViewGroup).getChildAt(indice).performClick()
        esperar()
    }

    @Test
    fun abasTrocamOFragmentoDoContainer() {
        // The screen opens on the Gerador tab.
        assertTrue(aba() is GeradorFragment)
        clicar(R.id.tabModelo)
        assertTrue(aba() is ModeloFragment)
        clicar(R.id.tabGerador)
        assertTrue(aba() is GeradorFragment)

        // With Modelo chosen, the view is recreated (as on a return from the back stack): it opens
        // on Gerador, and Modelo can be chosen again.
        clicar(R.id.tabModelo)
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at once
        // but keeps the same instance, so tela and the helpers still point at the live screen.
        tela.parentFragmentManager.beginTransaction().detach(tela).commitNow()
        tela.parentFragmentManager.beginTransaction().attach(tela).commitNow()
        esperar()
        assertTrue(aba() is GeradorFragment)
        clicar(R.id.tabModelo)
        assertTrue(aba() is ModeloFragment)
    }

    @Test
    fun opcaoDoModeloSalvaMostraEMudaAPrevia() {
        clicar(R.id.tabModelo)
        val modelo = aba().requireView()
        assertEquals("Mostrar", modelo.findViewById<TextView>(R.id.textProduto).text)
        // With the defaults, the title joins the approved-sale text and the name of the only saved
        // product.
        assertEquals("Venda aprovada! | Curso", texto(R.id.titlePreview).text)

        escolher(modelo, R.id.botaoAprovadas, 1)
        // Mode 0 is MODE_PRIVATE. The choice must be written to the meu_app preferences under
        // aprovadasNotify, not only shown on screen.
        assertEquals("Desabilitado", contexto.getSharedPreferences("meu_app", 0).getString("aprovadasNotify", null))
        assertEquals("Desabilitado", modelo.findViewById<TextView>(R.id.textAprovadas).text)
        // Disabling approved sales switches the preview to the pending-sale title.
        assertEquals("Venda pendente! | Curso", texto(R.id.titlePreview).text)

        escolher(modelo, R.id.botaoValor, 2)
        assertEquals("Esconder", modelo.findViewById<TextView>(R.id.textValor).text)
        // Option 2 of the value popup removes the message preview from the layout (GONE), not only
        // its text.
        assertEquals(View.GONE, texto(R.id.messagePreview).visibility)
    }

    /** Each opening shows the message of the product that its title names. */
    @Test
    fun aberturaMostraAMensagemDoProdutoDoTitulo() {
        // Ten products, Produto A to Produto J, each priced from its letter's char code, so 'A'
        // gives R$ 65,00 and every value differs.
        val produtos = "ABCDEFGHIJ".map { Produto("Produto $it", "R$ ${it.code},00") }
        ProductsStorage.saveProducts(contexto, produtos)
        repeat(5) {
            clicar(R.id.back)
            abrirNotificacoes()
            // single fails unless exactly one product has the name taken from the title, and the
            // message must carry that product's value.
            val nome = texto(R.id.titlePreview).text.removePrefix("Venda aprovada! | ")
            assertEquals("Comissão: ${produtos.single { it.name == nome }.value}", texto(R.id.messagePreview).text)
        }
    }

    @Test
    fun iconeDeInfoMostraADica() {
        clicar(R.id.tabModelo)
        aba().requireView().findViewById<View>(R.id.infoPendente).performClick()
        esperar()
        assertEquals("Receba notificações de vendas pendentes", ultimoPopup().findViewById<TextView>(R.id.popupText).text)
    }

    @Test
    fun gerarPostaAsNotificacoesNoIntervalo() {
        // POST_NOTIFICATIONS is granted to the application, so the screen may post notifications
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val gerador = aba().requireView()
        gerador.findViewById<EditText>(R.id.quantNotify).setText("3")
        gerador.findViewById<EditText>(R.id.intervalo).setText("2")
        val notificacoes = shadowOf(activity.getSystemService(NotificationManager::class.java))

        clicar(R.id.gerar)
        // Three notifications at an interval of 2 are checked like this: the first is posted at
        // once, the second exactly 2000 ms after the click (at 1900 ms there is still one), and
        // the third at 4000 ms.
        assertEquals(1, notificacoes.allNotifications.size)
        esperar(1900)
        assertEquals(1, notificacoes.allNotifications.size)
        esperar(100)
        assertEquals(2, notificacoes.allNotifications.size)
        esperar(2000)
        assertEquals(3, notificacoes.allNotifications.size)
        // Every posted notification must carry the title and text that the preview shows.
        for (notificacao in notificacoes.allNotifications) {
            assertEquals(texto(R.id.titlePreview).text, notificacao.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(texto(R.id.messagePreview).text, notificacao.extras.getCharSequence(Notification.EXTRA_TEXT))
        }

        // A quantity of 0 posts nothing, even after ten more seconds.
        gerador.findViewById<EditText>(R.id.quantNotify).setText("0")
        clicar(R.id.gerar)
        esperar(10_000)
        assertEquals(3, notificacoes.allNotifications.size)
    }

    @Test
    fun voltarRetornaAHome() {
        clicar(R.id.back)
        // Back must land on the home screen itself.
        assertTrue(telaAtual(activity) is HomeFragment)
    }
}
