/*
 * Shows each product in a RecyclerView row with its revenue in Brazilian currency, its share of
 * the total revenue and a small ring chart of that share. The adapter keeps two lists parallel to
 * produtos: valores holds each product's revenue, and ordenacao maps a display position to an
 * original product index. Both start neutral (all zeros, identity order). atualizarValores
 * computes them from a ranking, and restaurarEstadoEsse rebuilds them from saved state. Each then
 * redraws every row.
 */
package com.apps.marketing.utmify.adapter.ontem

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

class FaturaAdapterEsse(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<FaturaAdapterEsse.FaturamentoViewHolder>() {

    /**
     * Indexed by original product position, not by display position.
     */
    private var valores: List<Float> = produtos.map { 0f }
    private var ordenacao: List<Int> = produtos.indices.toList()

    inner class FaturamentoViewHolder(val binding: FaturamentoProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaturamentoViewHolder {
        val binding =
            FaturamentoProdutosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaturamentoViewHolder(binding)
    }

    override fun getItemCount(): Int = produtos.size
  /**
   * Builds the ring with four slices: the share, a thin divider, the remainder and a second
   * divider. The dividers make the slices add up to 101.6, so the filled arc is slightly smaller
   * than its exact percentage. With a 65% hole the pie reads as a ring.
   */
  private fun configurarRosca( chart: PieChart, porcentagem: Float, context: Context) {        
        val corFatia = ContextCompat.getColor(context, R.color.azul)            
        val corFundo = ContextCompat.getColor(context, R.color.bgRosca)  
        val corFaixa = ContextCompat.getColor(context, R.color.bgItens)

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        if (porcentagem > 0f) {
            // Fatia preenchida
            entries.add(PieEntry(porcentagem))
            colors.add(corFatia)

            // Faixa divisória
            entries.add(PieEntry(0.8f))
            colors.add(corFaixa)

            // Fundo restante
            entries.add(PieEntry(100f - porcentagem))
            colors.add(corFundo)

            // Faixa divisória
            entries.add(PieEntry(0.8f))
            colors.add(corFaixa)
        } else {
            // Caso 0%: tudo será a cor do fundo
            entries.add(PieEntry(100f))
            colors.add(corFundo)
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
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
        chart.rotationAngle = 100f
        chart.invalidate()
    }
    private fun formatarParaBR(valor: Float): String {
        val locale = Locale("pt", "BR")
        val format = NumberFormat.getCurrencyInstance(locale)
        return format.format(valor)
    }

    override fun onBindViewHolder(holder: FaturamentoViewHolder, position: Int) {
        // The display position is translated through ordenacao, so row 0 shows the top-ranked
        // product.
        val originalIndex = ordenacao[position]
        val produto = produtos[originalIndex]
        val faturamento = valores.getOrElse(originalIndex) { 0f }
        // The total is recomputed on every bind. For example, revenues 300, 200 and 100 give 600,
        // so the first product shows 50%.
        val totalGeral = valores.sum()

        holder.binding.tvNome.text = produto.name
        holder.binding.tvFaturamento.text = formatarParaBR(faturamento)
        var porcentagem = 0f
        if (totalGeral > 0f) {
            porcentagem = faturamento / totalGeral * 100
        }
        // toInt truncates, so 33.3% shows as 33% and the shown figures may not add up to 100.
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        val chart = holder.binding.pieChartMini
        val context = holder.binding.root.context
        configurarRosca(chart, porcentagem, context)
    }
    /**
     * Takes an original product index, not a display position. An out-of-range index yields 0.
     */
    fun getFaturamentoByIndex(index: Int): Float {
        return valores.getOrElse(index) { 0f }
    }

    /**
     * Atualiza valores mantendo proporcionalidade entre os mais vendidos.
     */
    fun atualizarValores(total: Float, proporcoesOrdenadas: List<Pair<Int, Float>>) {
        // Empty input or a non-positive total leaves the current values and order untouched.
        if (produtos.isEmpty() || total <= 0f || proporcoesOrdenadas.isEmpty()) return
       
        // Only rank sets the share; the second element of each pair is never read. With three
        // ranked products and total 600, the weights 3, 2 and 1 (sum 6) give 300, 200 and 100.
        val pesos = (proporcoesOrdenadas.size downTo 1).map { it.toFloat() }
        val somaPesos = pesos.sum()

        val mapaTemp = mutableMapOf<Int, Float>()

        proporcoesOrdenadas.forEachIndexed { index, parIndexQtde ->
            val (origIdx, _) = parIndexQtde
            val valorAtribuido = (pesos[index] / somaPesos) * total
            // A repeated index keeps its last, smaller share, so the distributed values then sum
            // to less than total.
            mapaTemp[origIdx] = valorAtribuido           
        }

        val valoresDistribuidos = produtos.indices.map { i -> mapaTemp[i] ?: 0f }
       
        this.valores = valoresDistribuidos
        // Ranked products come first and unranked ones follow in their original order. distinct
        // removes the repeats.
        this.ordenacao = (proporcoesOrdenadas.map { it.first } + produtos.indices).distinct()
        notifyDataSetChanged()
    }
    /**
     * Only faturamento is restored; quantidade is not read.
     */
    fun restaurarEstadoEsse(estado: List<EstadoProdutoEsse>) {
        // Cria um mapa para acesso rápido pelo index original
        val mapEstado = estado.associateBy { it.index }
        // Atualiza os valores de acordo com o estado salvo
        valores = produtos.indices.map { i -> mapEstado[i]?.faturamento ?: 0f }
        // The display order follows the saved list's order, not its index values; products missing
        // from it follow, and indices no longer in produtos are dropped.
        ordenacao = (estado.map { it.index }.filter { it in produtos.indices } + produtos.indices).distinct()
        notifyDataSetChanged()
    }
}
