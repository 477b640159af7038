/*
 * Shows one row per product with its revenue as Brazilian real currency, its whole-number share of
 * the sum of all revenues and a small donut chart of that share. Revenues live in valores, indexed
 * by the product's position in produtos, while ordenacao maps each display row to such an index,
 * so rows can be reordered without touching produtos. Both lists start as zeros and identity
 * order; atualizarValores and restaurarEstado replace them and then redraw every row.
 */
package com.apps.marketing.utmify.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.FaturamentoProdutosBinding
import com.apps.marketing.utmify.model.EstadoProduto
import com.apps.marketing.utmify.model.Produto
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.text.NumberFormat
import java.util.Locale

/**
 * produtos is never changed here; its size fixes the row count and the length of valores.
 */
class FaturamentoAdapter(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<FaturamentoAdapter.FaturamentoViewHolder>() {

    /**
     * Revenue per product index; every assignment keeps it at produtos.size entries.
     */
    private var valores: List<Float> = MutableList(produtos.size) { 0f }
    private var ordenacao: List<Int> = produtos.indices.toList()

    inner class FaturamentoViewHolder(val binding: FaturamentoProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaturamentoViewHolder {
        val binding = FaturamentoProdutosBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FaturamentoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaturamentoViewHolder, position: Int) {
        // The display position is turned into a product index first; valores and produtos are both
        // read by that index, not by position.
        val originalIndex = ordenacao[position]
        val produto = produtos[originalIndex]
        val valor = if (originalIndex in valores.indices) valores[originalIndex] else 0f
        // Recomputed from all values on each bind. Example: values 300, 200 and 100 give a total
        // of 600, so the 200 row shows 33% because toInt truncates 33.33.
        val total = valores.sum()

        holder.binding.tvNome.text = produto.name
        holder.binding.tvFaturamento.text = formatarParaBR(valor)

        val porcentagem = if (total > 0f) (valor / total) * 100 else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        val chart = holder.binding.pieChartMini
        configurarRosca(chart, porcentagem, holder.binding.root.context)
    }

    override fun getItemCount(): Int = produtos.size

    private fun configurarRosca(
        chart: PieChart,
        porcentagem: Float,
        context: Context
    ) {
        val colorAzul = ContextCompat.getColor(context, R.color.azul)
        val colorCinzaEscuro = ContextCompat.getColor(context, R.color.bgRosca)
        val colorBranco = ContextCompat.getColor(context, R.color.bgItens)

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // The chart library sizes slices by their share of the entries' sum, so the two 0.8
        // separators make the ring 101.6 units and a 50% row fills about 49.2% of it.
        if (porcentagem > 0f) {
            // Fatia azul com a porcentagem
            entries.add(PieEntry(porcentagem))
            colors.add(colorAzul)

            // Separador
            entries.add(PieEntry(0.8f))
            colors.add(colorBranco)

            // Restante
            val restante = 100f - porcentagem
            entries.add(PieEntry(restante))
            colors.add(colorCinzaEscuro)

            // Separador
            entries.add(PieEntry(0.8f))
            colors.add(colorBranco)
        } else {
            // Caso 0%, mostra apenas a rosca inteira cinza
            entries.add(PieEntry(100f))
            colors.add(colorCinzaEscuro)
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false) // Sem porcentagem dentro
        dataSet.colors = colors
        dataSet.sliceSpace = 0f

        chart.data = PieData(dataSet)
        chart.setDrawEntryLabels(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.TRANSPARENT)
        chart.holeRadius = 65f

        // Start angle of the first (blue) slice, in degrees; invalidate then redraws with the new
        // data.
        chart.rotationAngle = 100f
        chart.invalidate()
    }

    private fun formatarParaBR(valor: Float): String {
        // A new formatter is made per call, giving real-currency text with the R$ symbol and comma
        // decimals, such as 1.234,50 for 1234.5.
        val formatador = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        return formatador.format(valor)
    }

    fun atualizarValores(total: Float, proporcoesOrdenadas: List<Pair<Int, Float>>) {
        if (produtos.isEmpty() || total <= 0f || proporcoesOrdenadas.isEmpty()) return

        // Only rank counts, since the Float in each pair is ignored. With three ranked products
        // the weights are 3, 2 and 1, summing to 6, so a total of 600 becomes 300, 200 and 100 in
        // ranking order.
        val pesos = (proporcoesOrdenadas.size downTo 1).map { it.toFloat() }
        val somaPesos = pesos.sum()

        val mapaValores = mutableMapOf<Int, Float>()

        proporcoesOrdenadas.forEachIndexed { index, (produtoIndex, _) ->
            val peso = pesos[index]
            val valor = (peso / somaPesos) * total
            // A product index listed twice keeps the value of its later rank.
            mapaValores[produtoIndex] = valor
        }

        valores = produtos.indices.map { mapaValores[it] ?: 0f }
        // Products missing from the ranking follow it, so every row below produtos.size has one
        // product index.
        ordenacao = (proporcoesOrdenadas.map { it.first } + produtos.indices).distinct()
        notifyDataSetChanged()
    }

    /**
     * Takes a product index, not a display position; indices outside produtos give 0.
     */
    fun getFaturamentoByIndex(index: Int): Float {
        return valores.getOrNull(index) ?: 0f
    }

    fun restaurarEstado(estado: List<EstadoProduto>) {
        // If estado repeats an index, its last entry's revenue is kept.
        val mapa = estado.associateBy { it.index }
        // Products missing from estado get 0 and follow the saved list order, which becomes the
        // display order; indices no longer in produtos are dropped.
        valores = produtos.indices.map { mapa[it]?.faturamento ?: 0f }
        ordenacao = (estado.map { it.index }.filter { it in produtos.indices } + produtos.indices).distinct()
        notifyDataSetChanged()
    }
}
