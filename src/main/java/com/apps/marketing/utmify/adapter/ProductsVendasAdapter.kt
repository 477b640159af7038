/*
 * Lists products with their name, a fixed quantity of 0 and a percentage drawn at random on every
 * bind, shown as text and as a small donut chart. Because the draw repeats whenever a row is
 * bound, a row's figure changes when it scrolls back into view or when setProducts rebinds all
 * rows. setupMiniPieChart styles the chart and builds its slices from that percentage and the
 * three colors passed in.
 */
package com.apps.marketing.utmify.adapter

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

class ProductsVendasAdapter(
    private var products: List<Produto>
) : RecyclerView.Adapter<ProductsVendasAdapter.ProductViewHolder>() {

    inner class ProductViewHolder(val binding: VendasProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = VendasProdutosBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val context = holder.binding.root.context
        val product = products[position]

        holder.binding.tvNome.text = product.name
        holder.binding.tvQuantidade.text = "0"

        // Porcentagem aleatória: 90% no range 1-20, 10% no range 21-40
        val porcentagem = if (Math.random() < 0.9) {
            (1..20).random().toFloat()
        } else {
            (21..40).random().toFloat()
        }
        // String.format uses the device's default locale, so 12 shows as 12,00% under pt-BR and
        // 12.00% under an English locale.
        holder.binding.tvPorcento.text = String.format("%.2f%%", porcentagem)

        val chart = holder.binding.pieChartMini
        setupMiniPieChart(
            chart,
            porcentagem,
            ContextCompat.getColor(context, R.color.azul),
            ContextCompat.getColor(context, R.color.bgRosca),
            ContextCompat.getColor(context, android.R.color.white) // separador branco
        )
    }


    override fun getItemCount(): Int = products.size

    /**
     * Replaces the list reference and redraws every row, which draws new percentages for all of
     * them.
     */
    fun setProducts(newProducts: List<Produto>) {
        products = newProducts
        notifyDataSetChanged()
    }

    private fun setupMiniPieChart(
        pieChart: PieChart,
        percent: Float,
        fatiaColor: Int,
        baseColor: Int,
        separadorColor: Int
    ) {
        pieChart.setUsePercentValues(false)
        pieChart.description.isEnabled = false
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawHoleEnabled(true)
        pieChart.setHoleColor(Color.TRANSPARENT)
        // A zero radius hides the translucent ring the chart draws around the hole.
        pieChart.setTransparentCircleRadius(0f)
        pieChart.setTransparentCircleColor(Color.TRANSPARENT)
        pieChart.setDrawCenterText(false)
        pieChart.setHoleRadius(72f)
        pieChart.legend.isEnabled = false
        pieChart.setTouchEnabled(false)

        val separador = 0.45f // Largura dos separadores
        // The base takes what the fill and two separators leave, so the slices sum to 100 and the
        // fill's share of the ring equals percent: 30 gives 69.1, 0.45, 30 and 0.45.
        val baseValue = 100f - percent - separador - separador

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // The base is dropped only when percent is at least 99.1; the random draws here stay at or
        // below 40.
        if (baseValue > 0f) {
            entries.add(PieEntry(baseValue))
            colors.add(baseColor)
        }

        // Separador
        entries.add(PieEntry(separador))
        colors.add(separadorColor)

        // Fatia preenchida
        entries.add(PieEntry(percent))
        colors.add(fatiaColor)

        // Separador
        entries.add(PieEntry(separador))
        colors.add(separadorColor)

        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f
        dataSet.colors = colors
        dataSet.setDrawValues(false)

        pieChart.data = PieData(dataSet)
        pieChart.invalidate()

        pieChart.rotationAngle = 90f
    }

}
