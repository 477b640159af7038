/*
 * Lists products as RecyclerView rows ranked by quantity, each showing its count, a whole-number
 * percentage of the summed quantities and a small donut chart. atualizarValores splits a total
 * randomly across products, and restaurarEstadoSete reloads saved pairs. Both rebuild quantidades
 * (by product index) and ordenacao (index-quantity pairs, largest first), then refresh the list.
 * Rows are bound only from ordenacao, so the list stays empty until one of those two runs.
 */
package com.apps.marketing.utmify.adapter.sete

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

class VendasAdapterSete(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<VendasAdapterSete.VendaViewHolder>() {

    private val quantidades = MutableList(produtos.size) { 0f }
    private var ordenacao = emptyList<Pair<Int, Float>>()

    fun getOrdenacao(): List<Pair<Int, Float>> = ordenacao

    inner class VendaViewHolder(val binding: VendasProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendaViewHolder {
        val binding = VendasProdutosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VendaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VendaViewHolder, position: Int) {
        // Row position is a rank in ordenacao, and the pair's first value points back into
        // produtos.
        val (index, quantidade) = ordenacao[position]
        val produto = produtos[index]
        val total = quantidades.sum()

        holder.binding.apply {
            tvNome.text = produto.name
            tvQuantidade.text = quantidade.toInt().toString()
            // E.g. quantities 5, 2.5 and 2.5 give 25% for the second row; toInt truncates, so the
            // shown percentages can add up to less than 100.
            val porcentagem = if (total > 0f) (quantidade / total) * 100 else 0f
            tvPorcento.text = "${porcentagem.toInt()}%"
            configurarRosca(pieChartMini, porcentagem, root.context)
        }
    }

    override fun getItemCount(): Int = ordenacao.size

    /**
     * E.g. 25% gives slices 25, 4, 75 and 4, coloured blue, gap, background and gap; 0% gives one
     * full background slice, so the ring is drawn empty.
     */
    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corAzul = ContextCompat.getColor(context, R.color.azul)
        val corFundoRosca = ContextCompat.getColor(context, R.color.bgRosca)
        val corGap = ContextCompat.getColor(context, R.color.bgItens)


        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        // Fatias de 4 separam a parte preenchida do restante da rosca
        if (porcentagem > 0f) {
            entries.add(PieEntry(porcentagem))
            colors.add(corAzul)
            entries.add(PieEntry(4f))
            colors.add(corGap)
            entries.add(PieEntry(100f - porcentagem))
            colors.add(corFundoRosca)
            entries.add(PieEntry(4f))
            colors.add(corGap)
        } else {
            entries.add(PieEntry(100f))
            colors.add(corFundoRosca)
        }

        val dataSet = PieDataSet(entries, "").apply {
            setDrawValues(false)
            setColors(colors)
            sliceSpace = 0f
        }

        chart.apply {
            data = PieData(dataSet)
            setDrawEntryLabels(false)
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            setDrawHoleEnabled(true)
            setHoleColor(Color.TRANSPARENT)
            holeRadius = 65f
            rotationAngle = 100f
            // Holders are recycled, so every bind replaces the chart's data and redraws it.
            invalidate()
        }
    }

    // Divide o total aleatoriamente entre os produtos
    fun atualizarValores(total: Float) {
        // A call on an empty list or with a non-positive total leaves the earlier values and order
        // untouched.
        if (produtos.isEmpty() || total <= 0f) return

        val partes = mutableListOf<Float>()
        var somaAlocada = 0f

        // Each product except the last takes a random share of what is still unallocated, so
        // somaAlocada never exceeds total. E.g. total 10 with three products and draws of 0.5 and
        // 0.5 gives 5 and 2.5, and the last product gets 2.5. A single product skips the loop and
        // receives the whole total.
        for (i in 0 until produtos.size - 1) {
            val valor = Random.nextFloat() * (total - somaAlocada)
            partes.add(valor)
            somaAlocada += valor
        }

        partes.add(total - somaAlocada)

        quantidades.clear()
        quantidades.addAll(partes)

        // Ties keep product index order because sortedByDescending is stable.
        ordenacao = quantidades
            .mapIndexed { index, valor -> index to valor }
            .sortedByDescending { it.second }

        notifyDataSetChanged()
    }

    /**
     * Results follow ordenacao, so they come out largest first.
     */
    fun getEstadoComFaturamentoSete(faturamentoAdapter: FaturaAdapterSete): List<EstadoProdutoSete> {
        return ordenacao.map { (index, quantidade) ->
            val faturamento = faturamentoAdapter.getFaturamentoByIndex(index)
            EstadoProdutoSete(index, quantidade, faturamento)
        }
    }

    /**
     * Unlike ordenacao, this is in product index order, as fractions from 0 to 1 of the sum; with
     * no positive sum every product maps to 0.
     */
    fun getProporcoes(): List<Pair<Int, Float>> {
        val total = quantidades.sum()
        return if (total > 0f) {
            quantidades.mapIndexed { index, valor -> index to valor / total }
        } else {
            produtos.mapIndexed { index, _ -> index to 0f }
        }
    }

    /**
     * quantidades is refilled by product index, as getProporcoes reads it; entries whose index is
     * no longer in produtos are dropped.
     */
    fun restaurarEstadoSete(estado: List<EstadoProdutoSete>) {
        quantidades.clear()
        // lastOrNull makes the last entry win when an index repeats; products absent from estado
        // get 0.
        quantidades.addAll(produtos.indices.map { i -> estado.lastOrNull { it.index == i }?.quantidade ?: 0f })
        ordenacao = estado.filter { it.index in produtos.indices }
            .sortedByDescending { it.quantidade }
            .map { it.index to it.quantidade }
        notifyDataSetChanged()
    }
}
