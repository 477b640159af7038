/*
 * Shows each product as a row with its quantity, its share of the total as a whole percent, and a
 * small ring chart of that share. atualizarValores splits a total randomly across the products,
 * and restaurarEstadoEsse reloads saved values; both rebuild the descending order that rows are
 * bound from. quantidades stays indexed by product position, while ordenacao holds (product index,
 * quantity) pairs in display order, so no row appears until one of those two methods has run.
 */
package com.apps.marketing.utmify.adapter.ontem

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

class VendasAdapterEsse(
    private val produtos: List<Produto>
) : RecyclerView.Adapter<VendasAdapterEsse.VendaViewHolder>() {

    /**
     * Holds one quantity per product, at the same index as produtos; its sum is the denominator
     * for row percentages and for getProporcoes.
     */
    private val quantidades: MutableList<Float> = MutableList(produtos.size) {
        0f
    }

    /**
     * Maps each row position to a (product index, quantity) pair, largest quantity first; it stays
     * empty, and so does the list, until a value update or a restore.
     */
    private var ordenacao: List<Pair<Int, Float>> = emptyList()

    inner class VendaViewHolder(val binding: VendasProdutosBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendaViewHolder {
        val binding = VendasProdutosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VendaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VendaViewHolder, position: Int) {
        val (originalIndex, quantidade) = ordenacao[position]
        val produto = produtos[originalIndex]

        val total = quantidades.sum()
        holder.binding.tvNome.text = produto.name
        holder.binding.tvQuantidade.text = quantidade.toInt().toString()

        // The guard makes an all-zero total show 0% instead of dividing by zero; for example,
        // quantities 50, 20 and 30 give the row holding 20 a value of 20%, which toInt then
        // truncates.
        val porcentagem = if (total > 0) (quantidade / total * 100) else 0f
        holder.binding.tvPorcento.text = "${porcentagem.toInt()}%"

        configurarRosca(holder.binding.pieChartMini, porcentagem, holder.binding.root.context)
    }

    override fun getItemCount() = ordenacao.size

    private fun configurarRosca(chart: PieChart, porcentagem: Float, context: Context) {
        val corAzul = ContextCompat.getColor(context, R.color.azul)
        val corRosca = ContextCompat.getColor(context, R.color.bgRosca)
        val corBorda = ContextCompat.getColor(context, R.color.bgItens)

        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        // The filled arc, a 4-unit gap, the remainder and a second gap add up to 108 units, so a
        // 20% share spans 20/108 of the ring; a zero share draws only the background ring.
        if (porcentagem > 0) {
            entries.add(PieEntry(porcentagem)); colors.add(corAzul)
            entries.add(PieEntry(4f)); colors.add(corBorda)
            entries.add(PieEntry(100f - porcentagem)); colors.add(corRosca)
            entries.add(PieEntry(4f)); colors.add(corBorda)
        } else {
            entries.add(PieEntry(100f)); colors.add(corRosca)
        }

        val dataSet = PieDataSet(entries, "").apply {
            setDrawValues(false)
            this.colors = colors
            sliceSpace = 0f
        }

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

    /**
     * Gives each product a random share: each step takes a random fraction of what is still left,
     * and the last product gets the rest, so the shares add up to total. With total 100, three
     * products and draws of 0.5 then 0.4, the values are 50, 20 and then 30. A single product
     * receives the whole total.
     */
    fun atualizarValores(total: Float) {
        val quantidadeProdutos = produtos.size
        if (quantidadeProdutos == 0 || total <= 0f) return // evita crash e valor inválido

        val random = Random.Default
        var soma = 0f
        val novosValores = mutableListOf<Float>()

        for (i in 0 until quantidadeProdutos - 1) {
            val restante = total - soma
            val valor = random.nextFloat() * restante
            novosValores.add(valor)
            soma += valor
        }

        val ultimoValor = total - soma
        novosValores.add(ultimoValor)

        quantidades.clear()
        quantidades.addAll(novosValores)

        // The order is rebuilt from the new quantities before notifying, so rebound rows read it;
        // ties keep product order because the sort is stable.
        ordenacao = quantidades.mapIndexed { i, v -> i to v }.sortedByDescending { it.second }

        notifyDataSetChanged()
    }


    fun getOrdenacao(): List<Pair<Int, Float>> = ordenacao

    /**
     * Pairs each displayed entry, in display order, with the value FaturaAdapterEsse returns for
     * the same product index.
     */
    fun getEstadoComFaturamentoEsse(faturamentoAdapter: FaturaAdapterEsse): List<EstadoProdutoEsse> {
        return ordenacao.map { (i, qtd) ->
            val faturamento = faturamentoAdapter.getFaturamentoByIndex(i)
            EstadoProdutoEsse(i, qtd, faturamento)
        }
    }

    fun restaurarEstadoEsse(estado: List<EstadoProdutoEsse>) {
        quantidades.clear()
        // quantidades is refilled by product index, for getProporcoes; entries whose index is no
        // longer in produtos are dropped.
        quantidades.addAll(produtos.indices.map { i -> estado.lastOrNull { it.index == i }?.quantidade ?: 0f })
        // Display order comes from the saved quantities sorted largest first, keeping only indices
        // that still exist in produtos.
        ordenacao = estado.filter { it.index in produtos.indices }.sortedByDescending { it.quantidade }.map { it.index to it.quantidade }
        notifyDataSetChanged()
    }

    /**
     * Retorna proporção (0 a 1) de cada produto com base nas quantidades atuais.
     * A soma total é 1f (ou seja, 100%)
     */
    fun getProporcoes(): List<Pair<Int, Float>> {
        val total = quantidades.sum()
        return if (total > 0f) {
            quantidades.mapIndexed { i, valor -> i to (valor / total) }
        } else {
            // Caso tudo seja zero, cada produto recebe proporção 0
            produtos.mapIndexed { i, _ -> i to 0f }
        }
    }



}
