/*
 * A RecyclerView adapter that shows each product's past revenue in Brazilian reais, its share of
 * the total, and a small donut chart of that share. atualizarValores sets the revenue from a total
 * and a ranked list of (index, value) pairs: each product gets a weight from its rank alone, and
 * the paired value is ignored. valores is keyed by original product index, while ordenacao maps
 * display positions to original indices, and binding reads through both. restaurarEstadoPassado
 * rebuilds both lists from saved state, and getFaturamentoByIndex gives other adapters a product's
 * revenue by original index.
 */
package com.apps.marketing.utmify.adapter.passado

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

class FaturaAdapterPassado(private val produtos: List<Produto>) :
    RecyclerView.Adapter<FaturaAdapterPassado.FaturamentoViewHolder>() {

    /**
     * Starts at zero for every product, so rows bound before any update show R$ 0,00 and 0%.
     */
    private var valores: List<Float> = List(produtos.size) { 0f }
    /**
     * Display position to original index, starting in list order; it must hold each product index
     * once so that it matches getItemCount.
     */
    private var ordenacao: List<Int> = produtos.indices.toList()

    inner class FaturamentoViewHolder(val binding: FaturamentoProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaturamentoViewHolder {
        val binding = FaturamentoProdutosBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FaturamentoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaturamentoViewHolder, position: Int) {
        val originalIndex = ordenacao[position]
        val produto = produtos[originalIndex]

        val faturamento = valores.getOrElse(originalIndex) { 0f }
        // Each bind re-sums all products, so every row's percentage is measured against the same
        // total.
        val total = valores.sum()

        holder.binding.tvNome.text = produto.name
        holder.binding.tvFaturamento.text = formatarParaBR(faturamento)


        // The zero check avoids dividing by zero; for example 200 of 600 gives 33.33, shown as
        // "33%" because toInt truncates.
        val porcentagem = if (total > 0f) (faturamento / total) * 100f else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        configurarRosca(holder.binding.pieChartMini, porcentagem, holder.binding.root.context)
    }

    override fun getItemCount(): Int = produtos.size

    /**
     * With a positive share, four slices are drawn: the share, a thin gap, the rest, and another
     * gap. The values are relative, so the gaps make the ring total 101.6 rather than 100. A zero
     * share draws only a full background ring.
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

            entries.add(PieEntry(0.8f))
            cores.add(corEspacadores)

            entries.add(PieEntry(100f - porcentagem))
            cores.add(corFundo)

            entries.add(PieEntry(0.8f))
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

    private fun formatarParaBR(valor: Float): String {
        // A new pt-BR currency formatter is built on every call.
        val formato = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        return formato.format(valor)
    }

    fun atualizarValores(total: Float, proporcoesOrdenadas: List<Pair<Int, Float>>) {
        // Returning early leaves the previous values and order in place and skips any refresh.
        if (produtos.isEmpty() || total <= 0f) return
        if (proporcoesOrdenadas.isEmpty()) return

        // Pesos decrescentes conforme a posição na ordenação
        val pesos = (proporcoesOrdenadas.size downTo 1).map { it.toFloat() }
        // Example with three ranked products and a total of 600: the weights are 3, 2 and 1 and
        // sum to 6, so the products get 300, 200 and 100.
        val somaPesos = pesos.sum()

        val faturamentoMap = mutableMapOf<Int, Float>()

        // Associar cada produto ao faturamento ponderado
        proporcoesOrdenadas.forEachIndexed { posicao, (index, _) ->
            val porcentagem = pesos[posicao] / somaPesos
            // If an index appears twice, its later and smaller share overwrites the earlier one.
            faturamentoMap[index] = total * porcentagem
        }

        // Products missing from the ranking get 0. Appending every index and then calling distinct
        // keeps each index at its first place, so ranked products come first and the rest follow
        // in list order.
        valores = produtos.indices.map { index ->
            faturamentoMap[index] ?: 0f
        }

        // Atualizar a ordem baseada nas proporções ordenadas
        ordenacao = (proporcoesOrdenadas.map { it.first } + produtos.indices).distinct()

        // A full refresh is needed because a change to the total alters the percentage in every
        // row.
        notifyDataSetChanged()
    }

    /**
     * Revenue is taken from each saved entry by index, with associateBy keeping the last
     * duplicate. The order keeps the first occurrence, drops indices outside produtos, and appends
     * any products not saved.
     */
    fun restaurarEstadoPassado(estado: List<EstadoProdutoPassado>) {
        val map = estado.associateBy { it.index }
        valores = produtos.indices.map { map[it]?.faturamento ?: 0f }
        ordenacao = (estado.map { it.index }.filter { it in produtos.indices } + produtos.indices).distinct()
        notifyDataSetChanged()
    }

    fun getFaturamentoByIndex(index: Int): Float {
        // Out-of-range indices return 0 instead of throwing.
        return valores.getOrElse(index) { 0f }
    }
}
