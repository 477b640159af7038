/*
 * Lists products as rows of a sold quantity, its whole-percent share of all quantities and a small
 * donut, sorted from largest to smallest. quantidades holds amounts by product index, and
 * ordenacao holds the displayed (index, quantity) pairs. Rows are counted from ordenacao, so the
 * list stays empty until atualizarValores or restaurarEstadoOntem fills it.
 * getEstadoComFaturamentoOntem saves the rows, together with FaturaAdapterOntem's amounts, as
 * EstadoProdutoOntem, the type both adapters restore from.
 */
package com.apps.marketing.utmify.adapter.esse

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

class VendasAdapterOntem(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<VendasAdapterOntem.VendaViewHolder>() {

    private val quantidades: MutableList<Float> = MutableList(produtos.size) { 0f }
    /**
     * Sorted by quantity, largest first; a row shows the quantity from this pair, not from
     * quantidades.
     */
    private var ordenacao: List<Pair<Int, Float>> = emptyList()

    fun getOrdenacao(): List<Pair<Int, Float>> = ordenacao

    inner class VendaViewHolder(val binding: VendasProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendaViewHolder {
        val binding =
            VendasProdutosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VendaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VendaViewHolder, position: Int) {
        val (originalIndex, quantidade) = ordenacao[position]
        val produto = produtos[originalIndex]
        // A row's percent is its quantity over the sum of quantidades, cut down by toInt; a zero
        // sum shows 0%.
        val totalGeral = quantidades.sum()

        holder.binding.tvNome.text = produto.name
        holder.binding.tvQuantidade.text = quantidade.toInt().toString()

        val porcentagem = if (totalGeral > 0f) (quantidade / totalGeral) * 100 else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        configurarRosca(holder.binding.pieChartMini, porcentagem, holder.binding.root.context)
    }

    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corAzul = ContextCompat.getColor(context, R.color.azul)
        val corFundo = ContextCompat.getColor(context, R.color.bgRosca)
        val corBranco = ContextCompat.getColor(context, R.color.bgItens)  // ✅ Cor para o espaço

        val entries = ArrayList<PieEntry>()
        val colors = mutableListOf<Int>()

        // The two 4-unit gaps make the slices add up to 108, so a 50% share covers about 46% of
        // the ring.
        if (porcentagem > 0f) {
            // Parte do valor (azul)
            entries.add(PieEntry(porcentagem))
            colors.add(corAzul)

            // ✅ Espaço branco
            entries.add(PieEntry(4f))  // valor do espaço entre as partes
            colors.add(corBranco)

            // Parte do fundo (cor bgRosca)
            entries.add(PieEntry(100f - porcentagem))
            colors.add(corFundo)

            // ✅ Outro espaço branco
            entries.add(PieEntry(4f))  // valor do espaço
            colors.add(corBranco)
        } else {
            entries.add(PieEntry(100f))
            colors.add(corFundo)
        }

        PieDataSet(entries, "").apply {
            setDrawValues(false)
            setColors(colors)            // ✅ Ordem: valor, espaço, fundo, espaço
            sliceSpace = 0f
        }.also { dataSet ->
            chart.data = PieData(dataSet)
        }

        chart.setDrawEntryLabels(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.isDrawHoleEnabled = true  // ativa o furo
        chart.setHoleColor(Color.TRANSPARENT)  // ✅ Torna o furo transparente
        chart.holeRadius = 65f  // ✅ Tamanho do furo
        chart.rotationAngle = 100f
        chart.invalidate()
    }

    override fun getItemCount(): Int = ordenacao.size

    /**
     * Splits total at random. Each product but the last takes a random fraction of what is left,
     * and the last takes the rest, so the parts add up to total. With total 100 and three
     * products, draws of 0.5 and 0.2 give 50 and then 10, and the last gets 40.
     */
    fun atualizarValores(total: Float) {
        // An empty product list or a non-positive total keeps the previous quantities and rows.
        if (produtos.isEmpty() || total <= 0f) return

        val novasQuantidades = mutableListOf<Float>()
        var acumulado = 0f

        for (i in 0 until produtos.size - 1) {
            val sorteado = Random.nextFloat() * (total - acumulado)
            novasQuantidades.add(sorteado)
            acumulado += sorteado
        }

        // With one product the loop never runs, and that product gets the whole total.
        novasQuantidades.add(total - acumulado)

        quantidades.clear()
        quantidades.addAll(novasQuantidades)

        // Rows are sorted again by quantity; the example above becomes (0, 50), (2, 40), (1, 10).
        ordenacao = quantidades
            .mapIndexed { index, qtd -> index to qtd }
            .sortedByDescending { it.second }

        notifyDataSetChanged()
    }

    /**
     * Gives each product's fraction of the total in product-index order, not display order. A zero
     * total gives 0 for every product.
     */
    fun getProporcoes(): List<Pair<Int, Float>> {
        val total = quantidades.sum()
        return if (total > 0f) {
            quantidades.mapIndexed { index, qtd ->
                index to (qtd / total)
            }
        } else {
            produtos.mapIndexed { index, _ -> index to 0f }
        }
    }

    fun restaurarEstadoOntem(estado: List<EstadoProdutoOntem>) {
        quantidades.clear()
        // Quantities by product index; entries whose index is no longer in produtos are dropped.
        quantidades.addAll(produtos.indices.map { i -> estado.lastOrNull { it.index == i }?.quantidade ?: 0f })

        // Each saved entry with a valid index becomes a row, sorted by its saved quantity.
        // Products missing from estado get no row, unlike in FaturaAdapterOntem.
        ordenacao = estado.filter { it.index in produtos.indices }.sortedByDescending { it.quantidade }.map { it.index to it.quantidade }

        notifyDataSetChanged()
    }

    /**
     * The saved state follows display order. Each row's quantity is paired with
     * FaturaAdapterOntem's amount for the same product index, which is zero when that index is out
     * of range.
     */
    fun getEstadoComFaturamentoOntem(faturamentoAdapter: FaturaAdapterOntem): List<EstadoProdutoOntem> {
        return ordenacao.map { (index, quantidade) ->
            // Pega o faturamento correspondente do adapter de faturamento
            val faturamento = faturamentoAdapter.getFaturamentoByIndex(index)
            EstadoProdutoOntem(
                index = index,
                quantidade = quantidade,
                faturamento = faturamento
            )
        }
    }
}
