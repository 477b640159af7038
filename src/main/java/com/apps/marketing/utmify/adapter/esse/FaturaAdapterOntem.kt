/*
 * Shows one row per product with a revenue amount in Brazilian reais, its whole-percent share of
 * the total and a small donut of that share. Amounts sit in valores by product index, while
 * ordenacao maps each row position to a product index. The update methods replace both before
 * calling notifyDataSetChanged. atualizarValores derives amounts from a ranking, and
 * restaurarEstadoOntem reloads saved amounts and order.
 */
package com.apps.marketing.utmify.adapter.esse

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

class FaturaAdapterOntem(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<FaturaAdapterOntem.FaturamentoViewHolder>() {

    private var valores: MutableList<Float> = MutableList(produtos.size) { 0f }
    /**
     * Maps row position to product index; getItemCount uses produtos.size, so this must cover
     * every product.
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

    override fun getItemCount(): Int = produtos.size

    override fun onBindViewHolder(holder: FaturamentoViewHolder, position: Int) {
        val originalIndex = ordenacao[position]
        val produto = produtos[originalIndex]
        // Each bind takes the share against the sum of all amounts; with amounts 300, 200 and 100
        // the first row shows 50%.
        val totalFaturamento = valores.sum()
        val valorItem = valores.getOrElse(originalIndex) { 0f }

        holder.binding.tvNome.text = produto.name
        holder.binding.tvFaturamento.text = formatarParaBR(valorItem)

        // A zero total gives 0% instead of dividing by zero; toInt truncates, so 33.3 shows as
        // 33%.
        val porcentagem = if (totalFaturamento > 0) (valorItem / totalFaturamento) * 100f else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        configurarRosca(holder.binding.pieChartMini, porcentagem, holder.binding.root.context)
    }

    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corAzul = ContextCompat.getColor(context, R.color.azul)
        val corFundo = ContextCompat.getColor(context, R.color.bgRosca)
        val corBranco = ContextCompat.getColor(context, R.color.bgItens)

        val entries = ArrayList<PieEntry>()
        val colors = mutableListOf<Int>()

        // The chart sizes slices by their share of the sum. Value, gap, remainder and gap add up
        // to 101.6, so a 25% share covers about 24.6% of the ring.
        if (porcentagem > 0f) {
            entries.add(PieEntry(porcentagem))
            colors.add(corAzul)

            entries.add(PieEntry(0.8f))
            colors.add(corBranco)

            entries.add(PieEntry(100f - porcentagem))
            colors.add(corFundo)

            entries.add(PieEntry(0.8f))
            colors.add(corBranco)
        } else {
            entries.add(PieEntry(100f))
            colors.add(corFundo)
        }

        PieDataSet(entries, "").apply {
            setDrawValues(false)
            setColors(colors)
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

    /**
     * A new pt-BR currency formatter is built on each call.
     */
    private fun formatarParaBR(valor: Float): String {
        val formato = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        return formato.format(valor)
    }

    /**
     * Only the order of proporcoesOrdenadas matters, because each pair's second value is ignored.
     * The entry at rank i gets weight size − i. With total 600 and three entries the weights 3, 2
     * and 1 sum to 6, giving 300, 200 and 100.
     */
    fun atualizarValores(total: Float, proporcoesOrdenadas: List<Pair<Int, Float>>) {
        if (produtos.isEmpty() || total <= 0 || proporcoesOrdenadas.isEmpty()) return

        val pesos = MutableList(proporcoesOrdenadas.size) { i -> (proporcoesOrdenadas.size - i).toFloat() }
        val somaPesos = pesos.sum()

        val valoresMapeados = mutableMapOf<Int, Float>()
        // If an index repeats, the later and lower amount wins, but both weights still count in
        // somaPesos.
        proporcoesOrdenadas.forEachIndexed { i, (index, _) ->
            valoresMapeados[index] = (pesos[i] / somaPesos) * total
        }

        val novaLista = MutableList(produtos.size) { 0f }
        for (i in produtos.indices) {
            novaLista[i] = valoresMapeados[i] ?: 0f
        }
        valores = novaLista
        // Ranked indices come first, then every unranked product; distinct drops the repeats.
        ordenacao = (proporcoesOrdenadas.map { it.first } + produtos.indices).distinct()
        notifyDataSetChanged()
    }

    /**
     * An index outside the product list gives zero instead of throwing.
     */
    fun getFaturamentoByIndex(index: Int): Float {
        return valores.getOrNull(index) ?: 0f
    }

    fun restaurarEstadoOntem(estado: List<EstadoProdutoOntem>) {
        // If an index repeats, associateBy keeps the last entry.
        val estadoMap = estado.associateBy { it.index }

        valores = MutableList(produtos.size) { i ->
            estadoMap[i]?.faturamento ?: 0f
        }

        // Row order is taken from estado as given, not re-sorted; products missing from it follow,
        // and indices no longer in produtos are dropped.
        ordenacao = (estado.map { it.index }.filter { it in produtos.indices } + produtos.indices).distinct()

        notifyDataSetChanged()
    }
}
