/*
 * Robolectric tests for the five period dashboards opened from the home screen. They type into
 * each dashboard's money and count fields, then read the derived labels, their colours, the
 * per-product sales and revenue lists and the chart data. Typed digits count as cents, so "100000"
 * shows as 1.000,00. Restarting the activity checks that typed fields and sales rows come back for
 * each period. Direct calls on the five sales adapters check how a saved state becomes
 * proportions. Every test signs in with two products saved, Curso and Ebook.
 */
package com.apps.marketing.utmify

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.adapter.VendasAdapter
import com.apps.marketing.utmify.adapter.esse.EstadoProdutoOntem
import com.apps.marketing.utmify.adapter.esse.VendasAdapterOntem
import com.apps.marketing.utmify.adapter.ontem.EstadoProdutoEsse
import com.apps.marketing.utmify.adapter.ontem.VendasAdapterEsse
import com.apps.marketing.utmify.adapter.passado.EstadoProdutoPassado
import com.apps.marketing.utmify.adapter.passado.VendasAdapterPassado
import com.apps.marketing.utmify.adapter.sete.EstadoProdutoSete
import com.apps.marketing.utmify.adapter.sete.VendasAdapterSete
import com.apps.marketing.utmify.model.EstadoProduto
import com.apps.marketing.utmify.model.Produto
import com.apps.marketing.utmify.ui.util.ProductsStorage
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The five period dashboards and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class PainelTest {
    private val periodos = listOf(R.id.opcaoHoje, R.id.opcaoOntem, R.id.opcaoSete, R.id.opcaoEsseMes, R.id.opcaoMesPassado)
    private lateinit var painel: View

    @Before
    fun preparar() {
        reiniciarServicos()
        ProductsStorage.saveProducts(contexto, listOf(Produto("Curso", "R$ 97,00"), Produto("Ebook", "R$ 27,00")))
        entrar()
    }

    private fun abrir(opcao: Int = R.id.opcaoHoje) {
        // Each call builds a fresh activity through abrirHome, unlike the tests that keep one
        // activity across all periods.
        painel = escolherPeriodo(telaAtual(abrirHome().get()), opcao).requireView()
    }

    private fun digitar(id: Int, texto: String) {
        painel.findViewById<EditText>(id).setText(texto)
        // esperar after setText lets the recalculation started by the change run before any result
        // is read.
        esperar()
    }

    /**
     * Currency formatting puts a no-break space after R$. Replacing it lets assertions use a plain
     * space.
     */
    private fun texto(id: Int) = painel.findViewById<TextView>(id).text.toString().replace('\u00A0', ' ')
    /**
     * Parses a Brazilian-formatted label. For "R$ 1.000,50", the thousands dot is dropped, the
     * comma becomes a decimal point and the currency sign and space are stripped, which gives
     * 1000.5.
     */
    private fun valor(id: Int) = texto(id).replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDouble()
    private fun cor(id: Int) = painel.findViewById<TextView>(id).currentTextColor
    /**
     * Looks up a colour resource by its name. An unknown name gives id 0, and getColor then throws
     * Resources.NotFoundException.
     */
    private fun cor(nome: String) = ContextCompat.getColor(contexto, contexto.resources.getIdentifier(nome, "color", contexto.packageName))

    private fun linhas(id: Int, campo: Int): List<Pair<String, String>> {
        val lista = painel.findViewById<RecyclerView>(id)
        // Only rows that the RecyclerView has laid out are read, in on-screen order.
        return (0 until lista.childCount).map {
            val linha = lista.getChildAt(it)
            linha.findViewById<TextView>(R.id.tvNome).text.toString() to linha.findViewById<TextView>(campo).text.toString()
        }
    }

    @Test
    fun cadaPainelRecalculaDistribuiEGuardaOsCampos() {
        val activity = abrirHome()
        val vendasGuardadas = mutableMapOf<Int, List<Pair<String, String>>>()
        for (opcao in periodos) {
            painel = escolherPeriodo(telaAtual(activity.get()), opcao).requireView()
            // Ads are cleared first, so ROAS and ROI start as N/A on every panel. The chart data
            // is captured before the count and revenue are typed, so the later check covers the
            // redraw they cause.
            digitar(R.id.anuncios, "")
            digitar(R.id.taxas, "5000")
            digitar(R.id.imposto, "5000")
            val rosca = painel.findViewById<PieChart>(R.id.pieChart).data
            digitar(R.id.total, "40")
            digitar(R.id.faturamento, "100000")

            // Net is revenue 1.000,00 minus fees 50,00 minus tax 50,00, which gives 900,00. With
            // no ads, profit equals net and margin is 100.0%, and ARPU is 1000 / 40 = 25,00.
            assertEquals("900,00", texto(R.id.liquido))
            assertEquals("N/A", texto(R.id.roas))
            assertEquals("N/A", texto(R.id.roi))
            assertEquals(cor("vermelho"), cor(R.id.textRoas))
            assertEquals("R$ 900,00", texto(R.id.lucro))
            assertEquals("100.0%", texto(R.id.margem))
            assertEquals("25,00", texto(R.id.arpu))
            // Pending and refunded amounts are only checked to lie in a range, not against an
            // exact figure.
            assertTrue(valor(R.id.pendente) in 950.0..1050.0)
            assertTrue(valor(R.id.reembolsadas) in 0.0..210.0)

            val vendas = linhas(R.id.vendasProducts, R.id.tvQuantidade)
            assertEquals(setOf("Curso", "Ebook"), vendas.map { it.first }.toSet())
            // Rows come largest first, and the split sales may sum to 39 rather than 40.
            assertTrue(vendas[0].second.toInt() >= vendas[1].second.toInt())
            assertTrue(vendas.sumOf { it.second.toInt() } in 39..40)
            val faturamento = linhas(R.id.faturamentoProducts, R.id.tvFaturamento).map { it.second.replace('\u00A0', ' ') }
            // Revenue splits 2:1 between the two rows, 666,67 and 333,33 of 1.000,00.
            assertEquals(listOf("R$ 666,67", "R$ 333,33"), faturamento)
            // A new PieData object must have been set, not the one captured before the inputs
            // changed.
            assertNotSame(rosca, painel.findViewById<PieChart>(R.id.pieChart).data)
            vendasGuardadas[opcao] = vendas

            digitar(R.id.anuncios, "30000")
            // Ads of 300,00 leave a profit of 900 - 300 = 600, a margin of 600 / 900 = 66.7% and a
            // ROAS of 1000 / 300 = 3.33.
            assertEquals("R$ 600,00", texto(R.id.lucro))
            assertEquals(cor("verde"), cor(R.id.lucro))
            assertEquals("66.7%", texto(R.id.margem))
            assertEquals("3.33", texto(R.id.roas))
            assertEquals(cor("verde"), cor(R.id.roi))

            digitar(R.id.anuncios, "100000")
            // Ads of 1.000,00 turn the profit to -100 and the margin to -100 / 900 = -11.1%.
            assertEquals("-R$ 100,00", texto(R.id.lucro))
            assertEquals(cor("vermelho"), cor(R.id.lucro))
            assertEquals("-11.1%", texto(R.id.margem))
        }
        // The activity is destroyed and a new one is built to check what each panel restores: the
        // last typed values, and the sales rows recorded before the ads changed. Imposto is not
        // checked.
        activity.pause().stop().destroy()
        val home = telaAtual(abrirHome().get())
        for (opcao in periodos) {
            painel = escolherPeriodo(home, opcao).requireView()
            assertEquals("1.000,00", texto(R.id.faturamento))
            assertEquals("1.000,00", texto(R.id.anuncios))
            assertEquals("50,00", texto(R.id.taxas))
            assertEquals("40", texto(R.id.total))
            assertEquals(vendasGuardadas[opcao], linhas(R.id.vendasProducts, R.id.tvQuantidade))
        }
    }

    @Test
    fun estadoSalvoComOutrosProdutosAbreCadaPainel() {
        val activity = abrirHome()
        for (opcao in periodos) {
            painel = escolherPeriodo(telaAtual(activity.get()), opcao).requireView()
            // A count and revenue are typed, then the count is cleared, which leaves a saved state
            // built for Curso and Ebook before the product list changes.
            digitar(R.id.total, "40")
            digitar(R.id.faturamento, "100000")
            digitar(R.id.total, "")
        }
        activity.pause().stop().destroy()
        // A product added after the save, then a saved one removed: the lists open with the products there are.
        for (nomes in listOf(listOf("Curso", "Ebook", "Novo"), listOf("Curso"))) {
            ProductsStorage.saveProducts(contexto, nomes.map { Produto(it, "R$ 10,00") })
            val home = telaAtual(abrirHome().get())
            for (opcao in periodos) {
                painel = escolherPeriodo(home, opcao).requireView()
                // Revenue rows must match the current product list exactly. Sales rows may be
                // fewer but may only name current products, and all is true on an empty list.
                assertEquals(nomes.toSet(), linhas(R.id.faturamentoProducts, R.id.tvFaturamento).map { it.first }.toSet())
                assertTrue(linhas(R.id.vendasProducts, R.id.tvQuantidade).all { it.first in nomes })
            }
        }
    }

    @Test
    fun proporcoesRestauradasSeguemOProduto() {
        val produtos = listOf(Produto("Curso", "R$ 97,00"), Produto("Ebook", "R$ 27,00"))
        // Saved largest first: Ebook (index 1) sold 30, Curso (index 0) 10.
        val esperado = listOf(0 to 0.25f, 1 to 0.75f)
        // getProporcoes gives pairs of product index and share of the total, 10 / 40 = 0.25 for
        // Curso and 30 / 40 = 0.75 for Ebook. The expected list is in index order, although the
        // saved list is not. Each of the five period adapters must agree.
        assertEquals(esperado, VendasAdapter(produtos).apply { restaurarEstado(listOf(EstadoProduto(1, 30f, 0f), EstadoProduto(0, 10f, 0f))) }.getProporcoes())
        assertEquals(esperado, VendasAdapterOntem(produtos).apply { restaurarEstadoOntem(listOf(EstadoProdutoOntem(1, 30f, 0f), EstadoProdutoOntem(0, 10f, 0f))) }.getProporcoes())
        assertEquals(esperado, VendasAdapterSete(produtos).apply { restaurarEstadoSete(listOf(EstadoProdutoSete(1, 30f, 0f), EstadoProdutoSete(0, 10f, 0f))) }.getProporcoes())
        assertEquals(esperado, VendasAdapterEsse(produtos).apply { restaurarEstadoEsse(listOf(EstadoProdutoEsse(1, 30f, 0f), EstadoProdutoEsse(0, 10f, 0f))) }.getProporcoes())
        assertEquals(esperado, VendasAdapterPassado(produtos).apply { restaurarEstadoPassado(listOf(EstadoProdutoPassado(1, 30f, 0f), EstadoProdutoPassado(0, 10f, 0f))) }.getProporcoes())
    }

    @Test
    fun hojeAlimentaOsOutrosPeriodos() {
        abrir()
        val home = telaAtual(painel.context as HomeActivity)
        digitar(R.id.faturamento, "100000")
        digitar(R.id.anuncios, "10000")
        // The other periods derive their figures from today's within a range. Ontem must be within
        // 15% of 1.000,00, and the current month between 800 and 1200 per elapsed day, so on day
        // 10 that is 8000 to 12000.
        val dia = LocalDate.now().dayOfMonth
        val esperado = mapOf(
            R.id.opcaoOntem to 850.0..1150.0,
            R.id.opcaoSete to 5500.0..7500.0,
            R.id.opcaoEsseMes to dia * 800.0..dia * 1200.0,
            R.id.opcaoMesPassado to 21000.0..39000.0)
        for ((opcao, faixa) in esperado) {
            painel = escolherPeriodo(home, opcao).requireView()
            assertTrue(valor(R.id.faturamento) in faixa)
            // Ads of 100,00 are a tenth of the revenue, so ten times the derived ads must land in
            // the same range.
            assertTrue(valor(R.id.anuncios) * 10 in faixa)
        }
    }

    @Test
    fun regrasDeLiquidoMargemEMascara() {
        abrir()
        digitar(R.id.faturamento, "5")
        // The mask reads digits as cents, so 5 becomes 0,05.
        assertEquals("0,05", texto(R.id.faturamento))

        // Net with zero revenue is zero, whatever the fees.
        digitar(R.id.faturamento, "")
        digitar(R.id.taxas, "5000")
        assertEquals("0,00", texto(R.id.liquido))

        // Margin is N/A with a loss on zero net, and with zero profit.
        digitar(R.id.anuncios, "10000")
        assertEquals("-R$ 100,00", texto(R.id.lucro))
        assertEquals("N/A", texto(R.id.margem))
        digitar(R.id.taxas, "")
        digitar(R.id.faturamento, "10000")
        assertEquals("R$ 0,00", texto(R.id.lucro))
        assertEquals("N/A", texto(R.id.margem))

        // Fees above revenue: the mask keeps the minus of a negative net.
        digitar(R.id.anuncios, "")
        digitar(R.id.taxas, "30000")
        assertEquals("-200,00", texto(R.id.liquido))
        assertEquals("-R$ 200,00", texto(R.id.lucro))
        // A negative net also gives N/A, whereas the positive net of 900 in the first test gave
        // -11.1%.
        assertEquals("N/A", texto(R.id.margem))
    }
}
