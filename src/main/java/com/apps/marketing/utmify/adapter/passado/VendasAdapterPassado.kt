/*
 * A RecyclerView adapter that lists products by past sales quantity, with each product's share and
 * a small donut chart. atualizarValores splits a total at random across the products and then
 * sorts them by quantity, largest first, into ordenacao. ordenacao drives both the row count and
 * the row contents. getOrdenacao and getProporcoes expose that ranking and each product's share;
 * FaturaAdapterPassado.atualizarValores accepts this kind of ranked (index, value) list.
 * getEstadoComFaturamentoPassado joins the quantities with FaturaAdapterPassado revenue into
 * EstadoProdutoPassado entries, which restaurarEstadoPassado of either adapter accepts.
 */
package com.apps.marketing.utmify.adapter.passado

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.VendasProdutosBinding
import com.apps.marketing.utmify.model.Produto
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlin.random.Random

class VendasAdapterPassado(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<VendasAdapterPassado.VendaViewHolder>() {

    /**
     * Keyed by original product index, and its sum is the denominator for every row's percentage.
     */
    private val quantidades: MutableList<Float> = MutableList(produtos.size) { 0f }
    /**
     * Pairs of (original index, quantity), largest first. The list stays empty until an update or
     * restore, so no rows appear before then.
     */
    private var ordenacao: List<Pair<Int, Float>> = emptyList()

    fun getOrdenacao(): List<Pair<Int, Float>> = ordenacao

    inner class VendaViewHolder(val binding: VendasProdutosBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendaViewHolder {
        val binding = VendasProdutosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VendaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VendaViewHolder, position: Int) {
        // The quantity shown comes from the ordered pair, while the total below comes from
        // quantidades.
        val (originalIndex, quantidade) = ordenacao[position]
        val produto = produtos[originalIndex]
        val total = quantidades.sum()

        holder.binding.tvNome.text = produto.name
        holder.binding.tvQuantidade.text = quantidade.toInt().toString()

        // Example: a quantity of 25 out of a total of 100 gives "25%".
        val porcentagem = if (total > 0f) (quantidade / total) * 100f else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        configurarRosca(holder.binding.pieChartMini, porcentagem, holder.binding.root.context)
    }

    override fun getItemCount(): Int = ordenacao.size

    /**
     * Built like the revenue donut, but the gaps are 4 each; at 25% the slices are 25, 4, 75 and 4
     * out of 108, so the blue arc spans about 83 degrees.
     */
    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corAzul = ContextCompat.getColor(context, R.color.azul)
        val corFundo = ContextCompat.getColor(context, R.color.bgRosca)
        val corEspacadores = ContextCompat.getColor(context, R.color.bgItens)

        val entries = mutableListOf<PieEntry>()
        val cores = mutableListOf<Int>()

        if (porcentagem > 0f) {
            entries.add(PieEntry(porcentagem))
            cores.add(corAzul)

            entries.add(PieEntry(4f))
            cores.add(corEspacadores)

            entries.add(PieEntry(100f - porcentagem))
            cores.add(corFundo)

            entries.add(PieEntry(4f))
            cores.add(corEspacadores)

        } else {
            entries.add(PieEntry(100f))
            cores.add(corFundo)
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.colors = cores
        dataSet.sliceSpace = 0f

        chart.data = PieData(dataSet)
        chart.setDrawEntryLabels(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.TRANSPARENT)
        chart.holeRadius = 65f
        chart.setRotationAngle(100f)
        chart.invalidate()
    }

    fun atualizarValores(total: Float) {
        // Returns without changes when there are no products or the total is not positive.
        if (produtos.isEmpty() || total <= 0f) return

        val random = Random
        val partes = mutableListOf<Float>()
        var acumulado = 0f

        // Runs one time fewer than there are products, and each pass takes a random fraction of
        // what remains. Example with a total of 100 and three products: 0.4 of 100 is 40, then 0.5
        // of the remaining 60 is 30, and the last product gets 30.
        for (i in 0 until produtos.size - 1) {
            val valorRestante = total - acumulado
            val valor = random.nextFloat() * valorRestante
            partes.add(valor)
            acumulado += valor
        }
        // The last product takes the remainder, so the parts add up to the total apart from float
        // rounding.
        partes.add(total - acumulado)

        // The same list instance is refilled and keeps one entry per product.
        quantidades.clear()
        quantidades.addAll(partes)

        // sortedByDescending is stable, so equal quantities stay in index order.
        ordenacao = quantidades.withIndex()
            .map { it.index to it.value }
            .sortedByDescending { it.second }

        notifyDataSetChanged()
    }

    /**
     * Shares run from 0 to 1 in original index order, not in display order; a zero total gives
     * every product 0.
     */
    fun getProporcoes(): List<Pair<Int, Float>> {
        val total = quantidades.sum()
        return if (total > 0f) {
            quantidades.mapIndexed { index, valor -> index to (valor / total) }
        } else {
            produtos.indices.map { it to 0f }
        }
    }
    fun restaurarEstadoPassado(estado: List<EstadoProdutoPassado>) {
        quantidades.clear()
        // Takes the last saved entry for each product, or 0 when that product has no entry.
        quantidades.addAll(produtos.indices.map { i -> estado.lastOrNull { it.index == i }?.quantidade ?: 0f })
        // Sorted descending, so the display order follows the same rule as atualizarValores.
        // Entries whose index is no longer in produtos are dropped.
        ordenacao = estado.filter { it.index in produtos.indices }.sortedByDescending { it.quantidade }.map { it.index to it.quantidade }

        notifyDataSetChanged()
    }

    /**
     * Built in the current display order; revenue is looked up by original index and is 0 when the
     * other adapter has no value for it.
     */
    fun getEstadoComFaturamentoPassado(faturamentoAdapter: FaturaAdapterPassado): List<EstadoProdutoPassado> {
        return ordenacao.map { (index, quantidade) ->
            val faturamento = faturamentoAdapter.getFaturamentoByIndex(index)
            EstadoProdutoPassado(index, quantidade, faturamento)
        }
    }

}
