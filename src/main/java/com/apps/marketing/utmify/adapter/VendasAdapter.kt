/*
 * Shows one row per product, with its name, its quantity, its whole-number share of the summed
 * quantity and a small donut chart of that share. atualizarValores randomly splits a total across
 * the products, and restaurarEstado reloads saved values. Both refill quantidades, rebuild
 * ordenacao with the highest quantity first and redraw the list. Rows follow ordenacao, so a row's
 * position is not its product index, and each row maps back to produtos through ordenacao. Until
 * one of those two methods runs, ordenacao is empty and the list shows no rows.
 */
package com.apps.marketing.utmify.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.VendasProdutosBinding
import com.apps.marketing.utmify.model.EstadoProduto
import com.apps.marketing.utmify.model.Produto
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlin.random.Random

class VendasAdapter(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<VendasAdapter.VendaViewHolder>() {

    /**
     * Quantity per product, indexed like produtos; it starts as all zeros, so every percentage is
     * 0 until values are set.
     */
    private val quantidades = MutableList(produtos.size) { 0f }

    /**
     * Pairs of (index into produtos, quantity), highest quantity first; this is the display order
     * and also the item count.
     */
    private var ordenacao: List<Pair<Int, Float>> = emptyList()

    fun getOrdenacao(): List<Pair<Int, Float>> = ordenacao

    inner class VendaViewHolder(val binding: VendasProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendaViewHolder {
        val binding = VendasProdutosBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VendaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VendaViewHolder, position: Int) {
        // position indexes ordenacao, not produtos; the first value of the pair is the product's
        // index.
        val (indexOriginal, quantidade) = ordenacao[position]
        val produto = produtos[indexOriginal]
        // The sum covers all products and is recomputed for each row that is bound.
        val total = quantidades.sum()

        holder.binding.apply {
            tvNome.text = produto.name
            tvQuantidade.text = quantidade.toInt().toString()
            // toInt truncates, so 33.3% shows as 33%, and the shown percentages can add up to less
            // than 100.
            val porcentagem = if (total > 0f) (quantidade / total) * 100 else 0f
            tvPorcento.text = "${porcentagem.toInt()}%"

            configurarRosca(pieChartMini, porcentagem, holder.binding.root.context)
        }
    }

    override fun getItemCount(): Int = ordenacao.size

    /**
     * The chart is rebuilt on every bind because a recycled view still holds the previous row's
     * data.
     */
    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corAzul = ContextCompat.getColor(context, R.color.azul)
        val corFundoRosca = ContextCompat.getColor(context, R.color.bgRosca)
        val corGap = ContextCompat.getColor(context, R.color.bgItens) // cor do fundo dos itens, usada no "gap"

        val entries = mutableListOf<PieEntry>()
        val cores = mutableListOf<Int>()

        // Four slices are built: value, a 4-unit gap, the remainder, then another 4-unit gap. The
        // gaps count toward the total, so the slices are sized against 108; at 50% the blue arc
        // covers 50/108 of the ring.
        if (porcentagem > 0f) {
            // Azul (valor)
            entries.add(PieEntry(porcentagem))
            cores.add(corAzul)

            // Gap 1
            entries.add(PieEntry(4f))
            cores.add(corGap)

            // Restante
            entries.add(PieEntry(100f - porcentagem))
            cores.add(corFundoRosca)

            // Gap 2
            entries.add(PieEntry(4f))
            cores.add(corGap)
        } else {
            // Só o fundo da rosca
            entries.add(PieEntry(100f))
            cores.add(corFundoRosca)
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.colors = cores
        // Slice separation comes from the gap-coloured entries rather than from the library's
        // slice spacing.
        dataSet.sliceSpace = 0f

        chart.data = PieData(dataSet)

        chart.setDrawEntryLabels(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)

        chart.isDrawHoleEnabled = true
        // The transparent hole lets the row background show through the centre.
        chart.setHoleColor(Color.TRANSPARENT)
        chart.holeRadius = 65f

        chart.rotationAngle = 100f

        chart.invalidate()
    }

    /**
     * Splits total by stick-breaking. Each product except the last gets a random fraction of what
     * is still unassigned, and the last product gets the rest, so the parts sum to total. For
     * example, with total 100 and three products, a draw of 0.4 gives 40, then 0.5 of the
     * remaining 60 gives 30, and the last product gets 30. Earlier products tend to get larger
     * shares. An empty product list or a total of zero or less leaves the state unchanged.
     */
    fun atualizarValores(total: Float) {
        if (produtos.isEmpty() || total <= 0f) return

        val random = Random.Default
        val proporcoes = mutableListOf<Float>()
        var acumulado = 0f

        for (i in 0 until produtos.size - 1) {
            val proporcao = random.nextFloat() * (total - acumulado)
            proporcoes.add(proporcao)
            acumulado += proporcao
        }

        proporcoes.add(total - acumulado)

        quantidades.clear()
        quantidades.addAll(proporcoes)

        ordenacao = quantidades.mapIndexed { index, valor -> index to valor }
            .sortedByDescending { it.second }

        // The whole list is redrawn because both the order and every percentage can change.
        notifyDataSetChanged()
    }

    /**
     * Output follows the display order. Each quantity is paired with the revenue that
     * FaturamentoAdapter returns for the same product index.
     */
    fun getEstadoComFaturamento(faturamentoAdapter: FaturamentoAdapter): List<EstadoProduto> {
        return ordenacao.map { (index, quantidade) ->
            EstadoProduto(
                index = index,
                quantidade = quantidade,
                faturamento = faturamentoAdapter.getFaturamentoByIndex(index)
            )
        }
    }

    /**
     * Returns fractions from 0 to 1, not percentages, in product-index order; when the quantities
     * sum to zero, every product gets 0.
     */
    fun getProporcoes(): List<Pair<Int, Float>> {
        val total = quantidades.sum()
        return if (total > 0f) {
            quantidades.mapIndexed { index, valor -> index to (valor / total) }
        } else {
            produtos.mapIndexed { index, _ -> index to 0f }
        }
    }

    fun restaurarEstado(estado: List<EstadoProduto>) {
        // quantidades is refilled by product index, 0 for a product missing from estado; entries
        // whose index is no longer in produtos are dropped.
        quantidades.clear()
        // Because of lastOrNull, when an index appears more than once, the later entry wins.
        quantidades.addAll(produtos.indices.map { i -> estado.lastOrNull { it.index == i }?.quantidade ?: 0f })
        ordenacao = estado.filter { it.index in produtos.indices }.sortedByDescending { it.quantidade }
            .map { it.index to it.quantidade }
        notifyDataSetChanged()
    }
}
