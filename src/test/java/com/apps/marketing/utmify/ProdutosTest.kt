/*
 * Robolectric tests for the products editor, opened from the home screen's edit button. They add
 * rows, type a name and a digits-only price, go back, and then check the list on reopening, what
 * ProductsStorage loads, and where the products show on the Hoje dashboard and in the notification
 * preview. Each test starts signed in on a home screen, without saving products first.
 */
package com.apps.marketing.utmify

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.adapter.ProductsAdapter
import com.apps.marketing.utmify.ui.home.HomeFragment
import com.apps.marketing.utmify.ui.products.ProductsFragment
import com.apps.marketing.utmify.ui.util.ProductsStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The products editor. */
@RunWith(RobolectricTestRunner::class)
class ProdutosTest {
    private lateinit var activity: HomeActivity

    @Before
    fun preparar() {
        reiniciarServicos()
        entrar()
        activity = abrirHome().get()
    }

    /**
     * Must be called while the home screen is current, or the cast throws.
     */
    private fun abrirEditor(): RecyclerView {
        (telaAtual(activity) as HomeFragment).requireView().findViewById<View>(R.id.edit).performClick()
        esperar()
        return (telaAtual(activity) as ProductsFragment).requireView().findViewById(R.id.productsRecycler)
    }

    private fun voltar() {
        // Clicks the back button of whichever screen is current. In cadastrar that is the editor,
        // and the checks on saved products follow this return.
        telaAtual(activity).requireView().findViewById<View>(R.id.back).performClick()
        esperar()
    }

    private fun linhas(lista: RecyclerView) = (0 until lista.childCount).map {
        val linha = lista.getChildAt(it)
        linha.findViewById<EditText>(R.id.editName).text.toString() to
            linha.findViewById<EditText>(R.id.editPrice).text.toString().replace('\u00A0', ' ')
    }

    private fun cadastrar(vararg produtos: Pair<String, String>) {
        val lista = abrirEditor()
        for ((nome, preco) in produtos) {
            telaAtual(activity).requireView().findViewById<View>(R.id.addProduct).performClick()
            esperar()
            // Takes the new row as the list's last laid-out child, so each add must append at the
            // end and be laid out by esperar.
            val linha = lista.getChildAt(lista.childCount - 1)
            linha.findViewById<EditText>(R.id.editName).setText(nome)
            // Prices are typed as digits and shown as cents, so 9700 reads back as R$ 97,00.
            linha.findViewById<EditText>(R.id.editPrice).setText(preco)
        }
        voltar()
    }

    @Test
    fun produtosAdicionadosVoltamAoReabrir() {
        cadastrar("Curso" to "9700", "Ebook" to "2750")
        assertTrue(telaAtual(activity) is HomeFragment)
        assertEquals(listOf("Curso" to "R$ 97,00", "Ebook" to "R$ 27,50"), linhas(abrirEditor()))
    }

    @Test
    fun removerTiraOProdutoDoQueFicaSalvo() {
        cadastrar("Curso" to "9700", "Ebook" to "2750")
        val lista = abrirEditor()
        (lista.adapter as ProductsAdapter).removeAt(0)
        // After the removal through the adapter, going back must leave only Ebook in what
        // ProductsStorage loads.
        voltar()
        assertEquals(listOf("Ebook"), ProductsStorage.loadProducts(contexto).map { it.name })
    }

    @Test
    fun produtosAparecemNoPainelENaPrevia() {
        cadastrar("Curso" to "9700")
        val hoje = escolherPeriodo(telaAtual(activity), R.id.opcaoHoje).requireView()
        hoje.findViewById<EditText>(R.id.total).setText("10")
        esperar()
        val vendas = hoje.findViewById<RecyclerView>(R.id.vendasProducts).getChildAt(0)
        assertEquals("Curso", vendas.findViewById<TextView>(R.id.tvNome).text)
        // With a single product, all ten sales go to its row.
        assertEquals("10", vendas.findViewById<TextView>(R.id.tvQuantidade).text)

        (telaAtual(activity) as HomeFragment).requireView().findViewById<View>(R.id.notify).performClick()
        esperar()
        val previa = telaAtual(activity).requireView()
        assertEquals("Venda aprovada! | Curso", previa.findViewById<TextView>(R.id.titlePreview).text)
        assertEquals("Comissão: R$ 97,00", previa.findViewById<TextView>(R.id.messagePreview).text.toString().replace('\u00A0', ' '))
    }
}
