/*
 * Shows each product's revenue in a RecyclerView row with its name, a pt-BR currency amount, its
 * share of the summed revenue and a small donut chart. Revenue is kept in valores, indexed by
 * position in produtos, while ordenacao maps each display position to one of those indices.
 * atualizarValores fills both from a ranked list and restaurarEstadoSete rebuilds them from saved
 * state. Each of them then redraws every row.
 */
package com.apps.marketing.utmify.adapter.sete

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.FaturamentoProdutosBinding
import com.apps.marketing.utmify.model.Produto
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.text.NumberFormat
import java.util.Locale

class FaturaAdapterSete(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<FaturaAdapterSete.FaturamentoViewHolder>() {

    /**
     * Revenue starts at zero for every product in identity order, so rows show zero until an
     * update method runs.
     */
    private var valores: List<Float> = produtos.map { 0f }
    private var ordenacao: List<Int> = produtos.indices.toList()

    inner class FaturamentoViewHolder(val binding: FaturamentoProdutosBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaturamentoViewHolder {
        val binding = FaturamentoProdutosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaturamentoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaturamentoViewHolder, position: Int) {
        val produtoIndex = ordenacao[position]
        val produto = produtos[produtoIndex]

        // Garantindo que o índice está dentro do range válido
        val faturamentoProduto = if (produtoIndex in valores.indices) valores[produtoIndex] else 0f
        // The percentage is taken against the sum over all products, recomputed on each bind.
        val total = valores.sum()

        holder.binding.tvNome.text = produto.name
        holder.binding.tvFaturamento.text = formatarParaBR(faturamentoProduto)

        // Example: values 300, 200 and 100 give the first row 50%. toInt truncates, and a zero
        // total shows 0% instead of dividing by zero.
        val porcentagem = if (total > 0) (faturamentoProduto / total) * 100f else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        configurarRosca(holder.binding.pieChartMini, porcentagem, holder.binding.root.context)
    }

    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corPrincipal = ContextCompat.getColor(context, R.color.azul)
        val corFundoRosca = ContextCompat.getColor(context, R.color.bgRosca)
        val corDivisoria = ContextCompat.getColor(context, R.color.bgItens)

        val valores = mutableListOf<PieEntry>()
        val cores = mutableListOf<Int>()

        // A positive share draws the blue arc, then the rest of the ring in the background color,
        // with two 0.8 slices in the divider color as thin gaps. A zero share draws only a full
        // background ring.
        if (porcentagem > 0f) {
            valores.add(PieEntry(porcentagem))
            cores.add(corPrincipal)
            valores.add(PieEntry(0.8f))
            cores.add(corDivisoria)
            valores.add(PieEntry((100f - porcentagem)))
            cores.add(corFundoRosca)
            valores.add(PieEntry(0.8f))
            cores.add(corDivisoria)
        } else {
            valores.add(PieEntry(100f))
            cores.add(corFundoRosca)
        }

        val dataSet = PieDataSet(valores, "")
        dataSet.setDrawValues(false)
        dataSet.colors = cores
        dataSet.sliceSpace = 0f

        chart.data = PieData(dataSet)
        chart.setDrawEntryLabels(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setDrawHoleEnabled(true)
        chart.setHoleColor(Color.TRANSPARENT)
        chart.holeRadius = 65f
        chart.rotationAngle = 100f
        chart.invalidate()
    }

    private fun formatarParaBR(valor: Float): String {
        val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        return format.format(valor)
    }

    /**
     * Atualiza os valores do adapter.
     * total – valor total a distribuir (float).
     * proporcoesOrdenadas – lista de pares (índice original, proporção); a ordem da lista define a exibição.
     */
    fun atualizarValores(total: Float, proporcoesOrdenadas: List<Pair<Int, Float>>) {
        // Empty input or a non-positive total leaves the earlier values and order unchanged.
        if (produtos.isEmpty() || total <= 0f || proporcoesOrdenadas.isEmpty()) return
        // pesos decrescentes: n, n-1, ..., 1
        val pesos = (proporcoesOrdenadas.size downTo 1).map { it.toFloat() }
        val somaPesos = pesos.sum()
        // Monta os valores em ordem original do produto (igual ao array produtos)
        val valoresTmp = mutableMapOf<Int, Float>()
        // Each entry's value depends only on its rank, and the proportion in the pair is not read.
        // Example: three entries and a total of 600 give weights 3, 2 and 1, summing to 6, so the
        // values are 300, 200 and 100.
        proporcoesOrdenadas.forEachIndexed { i, (origIdx, _) ->
            val pesoInvertido = pesos[i] / somaPesos
            val valor = pesoInvertido * total
            valoresTmp[origIdx] = valor
        }
        // Products not in the list get zero. If an index repeats, its later and smaller value
        // wins.
        valores = produtos.indices.map { valoresTmp[it] ?: 0f }
        // Listed indices come first in the given order, then distinct adds each remaining product
        // once.
        ordenacao = (proporcoesOrdenadas.map { it.first } + produtos.indices).distinct()
        notifyDataSetChanged()
    }

    fun restaurarEstadoSete(estado: List<EstadoProdutoSete>) {
        // For duplicate indices, associateBy keeps the last entry. Only faturamento is read back.
        val mapa = estado.associateBy { it.index }
        valores = produtos.indices.map { idx -> mapa[idx]?.faturamento ?: 0f }
        // The saved order is kept for indices still in range, and missing products are appended
        // after them.
        ordenacao = (estado.map { it.index }.filter { it in produtos.indices } + produtos.indices).distinct()
        notifyDataSetChanged()
    }
    /**
     * Takes an index into produtos, not a display position, and returns 0 when it is out of range.
     */
    fun getFaturamentoByIndex(index: Int): Float {
        return valores.getOrNull(index) ?: 0f
    }

    override fun getItemCount(): Int = produtos.size
}
