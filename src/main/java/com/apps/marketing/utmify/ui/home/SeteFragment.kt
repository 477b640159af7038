/*
 * Shows a money dashboard: Brazilian-formatted currency texts in the bound fields are parsed,
 * combined into net, profit, margin, ROAS/ROI, pending, refund and per-sale figures, and written
 * back with green, red or neutral colouring. Text watchers chain these calculations so that
 * changing revenue, fees, tax, net or ad spend recomputes everything that depends on it. Two
 * RecyclerView adapters built from a product list in shared preferences follow the total and
 * revenue fields, and a donut chart shows a share drawn at random whenever the total changes.
 * State is kept in three preference files plus EstadoStorageSete. onViewCreated depends on its
 * order: texts are restored and initial values computed before the watchers are attached, so
 * restoring does not set off recalculation.
 */
package com.apps.marketing.utmify.ui.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.adapter.sete.EstadoStorageSete
import com.apps.marketing.utmify.adapter.sete.FaturaAdapterSete
import com.apps.marketing.utmify.adapter.sete.VendasAdapterSete
import com.apps.marketing.utmify.databinding.FragmentSeteBinding
import com.apps.marketing.utmify.model.AnuncioViewModel
import com.apps.marketing.utmify.model.BaseFragment
import com.apps.marketing.utmify.model.FaturamentoViewModel
import com.apps.marketing.utmify.model.Produto
import com.apps.marketing.utmify.model.formatCurrencyInput
import com.apps.marketing.utmify.ui.util.addMoneyMask
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond the view binding, the label job and the lazily opened
 * preferences; every figure lives in the bound views' text and is re-parsed from there on each
 * calculation.
 */
class SeteFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run after the view is gone
     * reads this field directly instead of the throwing getter below.
     */
    private var _binding: FragmentSeteBinding? = null
    /** The label placement launched by the latest updatePieChart; the next call cancels it. */
    private var labelJob: Job? = null
    /**
     * Non-null assertion, so it is only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the instance is shared with the activity and its other fragments;
     * its refunds value is written into the faturamento field in onViewCreated.
     */
    private val viewModel: FaturamentoViewModel by activityViewModels()
    /**
     * Also activity-scoped; its erro value is written into the anuncios field.
     */
    private val viewModelAnuncio: AnuncioViewModel by activityViewModels()

    /**
     * Name of the preferences file that holds the chart state; TOTALSETE and FATIASETE are the
     * keys inside it, and saveState and restoreState must agree on all three.
     */
    private val GRAFICOSETE = "grafico_sete"
    private val TOTALSETE = "total_sete"
    private val FATIASETE = "fatia_sete"

    private lateinit var adapter: VendasAdapterSete

    /**
     * Lazy because requireContext fails before the fragment is attached; the first access must
     * happen while it is attached.
     */
    private val sharedPrefs by lazy {
        requireContext().getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Each figure is parsed by removing dots, turning the comma into a dot and keeping only
     * digits, dots and minus signs, so "R$ 1.234,56" becomes 1234.56, and text that is empty or
     * unreadable counts as 0. The figures use Math.random, so every call, including every revenue
     * keystroke once textWatcher is attached, gives new pending and refund values.
     */
    private fun atualizarRelacionadosAoFaturamento() {
        val fatValor = binding.faturamento.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull() ?: 0.0
        val totalVendas = binding.total.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull() ?: 0.0

        // Factor in [0.95, 1.05); with revenue 1000 the pending value falls between 950 and 1050,
        // and it never goes below zero.
        val pendFator = (0.95 + Math.random() * 0.1)
        val pendente = (fatValor * pendFator).coerceAtLeast(0.0)
        val pendFinal = formatarParaBR(pendente)
        binding.pendente.setText(pendFinal)

        // A ratio in [0, 0.10) with probability 0.75, otherwise in [0.10, 0.21).
        val reembRatio = if (Math.random() < 0.75)
            (0.00 + Math.random() * 0.10)
        else
            (0.10 + Math.random() * 0.11)
        val reembolsadas = fatValor * reembRatio
        val reembFinal = formatarParaBR(reembolsadas)
        binding.reembolsadas.setText(reembFinal)
        // The same refund text goes into both fields.
        binding.devolvidas.setText(reembFinal)

        // Reproduces the ratio as a percentage, e.g. 50 refunded of 1000 gives 5.0; zero revenue
        // yields 0 and avoids dividing by zero.
        val reembolsoPercent = if (fatValor > 0) (reembolsadas / fatValor) * 100 else 0.0
        // String.format uses the default locale, so the decimal separator follows the device, e.g.
        // "5,0%" under pt-BR.
        val percentFinal = String.format("%.1f%%", reembolsoPercent)
        binding.reembolso.setText(percentFinal)

        // Revenue per sale: 1000 over 4 sales gives 250, shown as "R$ 250,00"; zero or unreadable
        // sales give 0.
        val arpu = if (totalVendas > 0) fatValor / totalVendas else 0.0
        val arpuFinal = formatarParaBR(arpu)
        binding.arpu.setText(arpuFinal)
    }

    /**
     * Net = revenue − fees − tax, e.g. 1000 − 50 − 30 = 920, shown as "R$ 920,00". Zero revenue
     * forces net to 0 even when fees or tax are set.
     */
    private fun calcularLiquido() {
        val faturamento = binding.faturamento.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
            ?: 0.0

        val taxas = binding.taxas.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
            ?: 0.0

        val imposto = binding.imposto.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
            ?: 0.0

        val liquido = if (faturamento == 0.0) 0.0 else {
            if (taxas == 0.0 && imposto == 0.0) faturamento else faturamento - taxas - imposto
        }

        val liquidoFinal = formatarParaBR(liquido)
        // Once textWatcher is installed, this setText also fires the net-field watcher, which runs
        // calcularLucro.
        binding.liquido.setText(liquidoFinal)

        // Called directly so profit also follows when no net-field watcher is attached yet, as
        // during onViewCreated.
        calcularLucro()
    }

    /**
     * Profit = net − ad spend. Because the parse keeps the minus sign and formatarParaBR prefixes
     * "-" to negatives, a negative value survives the round trip: 920 − 1000 = −80 gives "-R$
     * 80,00", which parses back to −80. The value is green above zero, red below and neutral at
     * exactly zero, and the margin is then recomputed from the new text.
     */
    private fun calcularLucro() {
        val liquido = binding.liquido.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
            ?: 0.0

        val anuncios = binding.anuncios.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
            ?: 0.0

        val lucro = liquido - anuncios

        val lucroFinal = formatarParaBR(lucro)

        binding.lucro.setText(lucroFinal)

        if (lucro > 0) {
            binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
            binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
            binding.infoLucro.setImageResource(R.drawable.info_verde)
        } else if (lucro < 0) {
            binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.infoLucro.setImageResource(R.drawable.info_vermelho)
        } else {
            binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            binding.infoLucro.setImageResource(R.drawable.info)
        }

        calcularMargemLucro()
    }

    /**
     * Reads the sign separately: if the profit text holds any "-", the value is negative; every
     * "-" is then removed and the parsed magnitude is multiplied by −1.
     */
    private fun calcularMargemLucro() {
        val liquido = binding.liquido.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
            ?: 0.0

        val lucroText = binding.lucro.text.toString()
        val lucroSign = if (lucroText.contains("-")) -1 else 1

        val lucro = (binding.lucro.text.toString()
            .replace(".", "").replace(",", ".").replace("R$", "").replace("-", "")
            .replace(Regex("[^\\d.-]"), "").toDoubleOrNull() ?: 0.0) * lucroSign

        // "N/A" when profit is zero, or when profit is negative and net is zero or below; zero net
        // with positive profit falls through and shows 100%.
        if (lucro == 0.0 || (liquido == 0.0 && lucro <= 0) || (lucro < 0 && liquido <= 0)) {
            binding.margem.setText("N/A")
            binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            binding.infoMargem.setImageResource(R.drawable.info)
        } else {
            // Example: profit 184 on net 920 gives 0.2, shown as "20.0%" in green; profit −80 on
            // net 920 gives "-8.7%" in red.
            val margemLucro = if (liquido == 0.0 && lucro > 0) 1.0 else lucro / liquido

            val margemPercent = margemLucro * 100
            val margemFinal = String.format("%.1f%%", margemPercent)
            binding.margem.setText(margemFinal)

            if (margemLucro > 0) {
                binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoMargem.setImageResource(R.drawable.info_verde)
            } else if (margemLucro < 0) {
                binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.infoMargem.setImageResource(R.drawable.info_vermelho)
            } else {
                binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                binding.infoMargem.setImageResource(R.drawable.info)
            }
        }
    }

    /**
     * The regex here drops minus signs, so both values are read as magnitudes. With no ad spend
     * both fields show "N/A" in red; otherwise both get the same ratio revenue / ad spend, e.g.
     * 1500 / 500 = "3.00" in green and 400 / 500 = "0.80" in red, and the threshold 1.0 counts as
     * green.
     */
    private fun calcularROASeROI() {
        val faturamento = binding.faturamento.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.]"), "").toDoubleOrNull() ?: 0.0

        val anuncios = binding.anuncios.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.]"), "").toDoubleOrNull() ?: 0.0

        if (anuncios == 0.0) {
            binding.roas.setText("N/A")
            binding.roi.setText("N/A")

            binding.roas.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.vermelho
                )
            )
            binding.roi.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.vermelho
                )
            )

            binding.textRoas.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.vermelho
                )
            )
            binding.textRoi.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.vermelho
                )
            )

            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)
        } else {
            val valor = faturamento / anuncios
            // Formatted with the default locale, so "3.00" appears as "3,00" on a pt-BR device.
            val valorFormatado = String.format("%.2f", valor)

            binding.roas.setText(valorFormatado)
            binding.roi.setText(valorFormatado)

            if (valor >= 1.0) {
                binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textRoas.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.verde
                    )
                )
                binding.infoRoas.setImageResource(R.drawable.info_verde)

                binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textRoi.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.verde
                    )
                )
                binding.infoRoi.setImageResource(R.drawable.info_verde)
            } else {
                binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textRoas.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.vermelho
                    )
                )
                binding.infoRoas.setImageResource(R.drawable.info_vermelho)

                binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textRoi.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.vermelho
                    )
                )
                binding.infoRoi.setImageResource(R.drawable.info_vermelho)
            }
        }
    }

    /**
     * Returns an empty list when the "produtos" key is absent or when Gson throws on malformed
     * JSON; the anonymous TypeToken subclass keeps the generic element type, which erasure would
     * otherwise lose.
     */
    private fun carregarProdutos(): List<Produto> {
        val json = sharedPrefs.getString("produtos", null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<Produto>>() {}.type
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Builds a pt-BR currency formatter on every call and forces the symbol to "R$". Negatives are
     * formatted as their absolute value with "-" placed in front, e.g. −1234.5 gives "-R$
     * 1.234,50", the shape that the parsers in this class read back. trim removes only leading and
     * trailing whitespace, not the gap between the symbol and the digits.
     */
    private fun formatarParaBR(valor: Double): String {
        val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR")) as DecimalFormat
        val symbols = format.decimalFormatSymbols.apply {
            currencySymbol = "R$"
        }
        format.decimalFormatSymbols = symbols

        return if (valor < 0) {
            "-" + format.format(-valor).trim()
        } else {
            format.format(valor).trim()
        }
    }

    /**
     * Draws a static donut. For a positive share it adds four entries: the blue share, a 0.8 gap,
     * the grey rest and a zero-valued slice that takes no arc. The chart sizes slices by their
     * share of the sum of entries, so for porcentagem 100 the entries 100, 0.8, 0, 0 give an
     * almost full blue ring with a thin gap. A share of zero or less gives one full grey ring.
     */
    private fun graphFont(chart: PieChart, porcentagem: Float, context: Context) {
        val azul = ContextCompat.getColor(context, R.color.azul)
        val cinza = ContextCompat.getColor(context, R.color.bgRosca)

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        val pequenoGapColor = ContextCompat.getColor(context, R.color.bgItens) // cor das fatias pequenas

        if (porcentagem > 0f) {
            entries.add(PieEntry(porcentagem))
            colors.add(azul)

            // fatia pequena entre azul e cinza
            entries.add(PieEntry(0.8f))
            colors.add(pequenoGapColor)

            // fatia cinza
            entries.add(PieEntry(100f - porcentagem))
            colors.add(cinza)

            // fatia pequena entre cinza e azul
            entries.add(PieEntry(0f))
            colors.add(pequenoGapColor)
        } else {
            entries.add(PieEntry(100f))
            colors.add(cinza)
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
        // Starts the first slice 100 degrees clockwise from the chart's zero angle.
        chart.rotationAngle = 100f

        chart.invalidate()
    }

    /**
     * Restores the dashboard texts from "MyAppPrefs" under keys ending in "Sete", which must match
     * saveTexts, and uses an empty string for keys never saved. It runs before any watcher is
     * attached, so these setText calls do not recompute anything. Revenue and total are not among
     * these keys; they come from EstadoStorageSete.
     */
    private fun loadTexts() {
        val sharedPreferences = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)

        binding.anuncios.setText(sharedPreferences.getString("anunciosSete", ""))
        binding.roi.setText(sharedPreferences.getString("roiSete", ""))
        binding.roas.setText(sharedPreferences.getString("roasSete", ""))
        binding.lucro.setText(sharedPreferences.getString("lucroSete", ""))
        binding.liquido.setText(sharedPreferences.getString("liquidoSete", ""))
        binding.pendente.setText(sharedPreferences.getString("pendenteSete", ""))
        binding.margem.setText(sharedPreferences.getString("margemSete", ""))
        binding.reembolsadas.setText(sharedPreferences.getString("reembolsadasSete", ""))
        binding.chargeBackVendas.setText(sharedPreferences.getString("chargeBackVendasSete", ""))
        binding.chargeBack.setText(sharedPreferences.getString("chargeBackSete", ""))
        binding.devolvidas.setText(sharedPreferences.getString("devolvidasSete", ""))
        binding.reembolso.setText(sharedPreferences.getString("reembolsoSete", ""))
        binding.arpu.setText(sharedPreferences.getString("arpuSete", ""))
        binding.imposto.setText(sharedPreferences.getString("impostoSete", ""))
        binding.produtos.setText(sharedPreferences.getString("produtosSete", ""))
        binding.taxas.setText(sharedPreferences.getString("taxasSete", ""))
    }

    /**
     * Places a label's centre on a circle around the centre of rodaFrame at 75% of baseRadius.
     * Screen y grows downward, so angles turn clockwise and 270 points straight up. With a frame
     * 400 wide and baseRadius 196, r is 147 and angle 270 puts the centre 147 px above the frame's
     * centre. Sizes are 0 before layout, which is why updatePieChart waits before calling this.
     */
    internal fun positionLabelPolar(label: TextView, angleDegrees: Float, baseRadius: Float) {
        val cx = binding.rodaFrame.width / 2f
        val cy = binding.rodaFrame.height / 2f

        val angleRad = Math.toRadians(angleDegrees.toDouble())
        val r = baseRadius * 0.75f

        val x = (cx + r * cos(angleRad)).toFloat() - label.width / 2
        val y = (cy + r * sin(angleRad)).toFloat() - label.height / 2

        label.x = x
        label.y = y
    }

    private fun restoreState() {
        val prefs = requireContext().getSharedPreferences(GRAFICOSETE, Context.MODE_PRIVATE)
        val savedTotal = prefs.getString(TOTALSETE, "") ?: ""
        // Defaults to a share of 1 when nothing has been saved yet, the same value setupPieChart
        // draws first.
        val savedFatia = prefs.getFloat(FATIASETE, 1f)
        // Set here, before setupEditTextListener attaches its watcher, so restoring the text does
        // not draw a new random share. It is not set again when sales rows were restored with the
        // same total, so the adapters' watcher does not overwrite the restored state.
        if (binding.vendasProducts.adapter?.itemCount == 0 || binding.total.text.toString() != savedTotal) {
            binding.total.setText(savedTotal)
        }

        // Replaces the initial share drawn by setupPieChart with the saved one.
        updatePieChart(savedFatia)
    }

    /**
     * Saves the combined row state of both adapters together with the total and revenue texts;
     * carregarEstadoSete in onViewCreated reads them back as (state, total, fat). It runs after
     * each total or revenue change.
     */
    private fun salvarEstado(
        vendasAdapter: VendasAdapterSete,
        faturamentoAdapter: FaturaAdapterSete
    ) {
        val lista = vendasAdapter.getEstadoComFaturamentoSete(faturamentoAdapter)
        val total = binding.total.text.toString()
        val fat = binding.faturamento.text.toString()
        EstadoStorageSete.salvarEstadoSete(requireContext(), lista, total, fat)
    }

    /**
     * apply writes asynchronously; the text and the share are stored together so restoreState sees
     * a matching pair.
     */
    private fun saveState(text: String, percent: Float) {
        requireContext().getSharedPreferences(GRAFICOSETE, Context.MODE_PRIVATE)
            .edit()
            .putString(TOTALSETE, text)
            .putFloat(FATIASETE, percent)
            .apply()
    }

    /**
     * Mirrors loadTexts key for key; onPause calls it each time the fragment leaves the
     * foreground.
     */
    private fun saveTexts() {
        val sharedPreferences = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.putString("anunciosSete", binding.anuncios.text.toString())
        editor.putString("roiSete", binding.roi.text.toString())
        editor.putString("roasSete", binding.roas.text.toString())
        editor.putString("lucroSete", binding.lucro.text.toString())
        editor.putString("liquidoSete", binding.liquido.text.toString())
        editor.putString("pendenteSete", binding.pendente.text.toString())
        editor.putString("margemSete", binding.margem.text.toString())
        editor.putString("reembolsadasSete", binding.reembolsadas.text.toString())
        editor.putString("chargeBackVendasSete", binding.chargeBackVendas.text.toString())
        editor.putString("chargeBackSete", binding.chargeBack.text.toString())
        editor.putString("devolvidasSete", binding.devolvidas.text.toString())
        editor.putString("reembolsoSete", binding.reembolso.text.toString())
        editor.putString("arpuSete", binding.arpu.text.toString())
        editor.putString("impostoSete", binding.imposto.text.toString())
        editor.putString("produtosSete", binding.produtos.text.toString())
        editor.putString("taxasSete", binding.taxas.text.toString())

        editor.apply()
    }

    /**
     * Each change to the total, including each keystroke, draws a new share: with probability 0.95
     * an integer from 1 to 20, otherwise from 21 to 40. The share is saved with the text and then
     * drawn.
     */
    private fun setupEditTextListener() {
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                val newPercent = if (Math.random() < 0.95) {
                    (1..20).random().toFloat()
                } else {
                    (21..40).random().toFloat()
                }

                saveState(s.toString(), newPercent)
                updatePieChart(newPercent)
            }
        })
    }

    /**
     * Sets the fixed chart options once; the data and the rotation are set by updatePieChart each
     * time.
     */
    private fun setupPieChart() {
        binding.pieChart.apply {
            setUsePercentValues(false)
            description.isEnabled = false
            setDrawEntryLabels(false)
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            setTransparentCircleRadius(0f)
            setTransparentCircleColor(Color.TRANSPARENT)
            setDrawCenterText(false)
            holeRadius = 65f
            legend.isEnabled = false
            setTouchEnabled(false)
        }

        updatePieChart(1f) // valor inicial
    }

    /**
     * Installs the dependency chain, firing in onTextChanged, so programmatic setText also
     * triggers it. Revenue → derived figures, net and ROAS/ROI; fees or tax → net; net → profit;
     * ad spend → profit and ROAS/ROI. Net's own watcher then carries revenue, fee and tax changes
     * on to profit and margin. It runs last in onViewCreated so that the initial calculations do
     * not cascade through these watchers.
     */
    private fun textWatcher() {
        calcularLucro()
        calcularMargemLucro()

        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                atualizarRelacionadosAoFaturamento()
                calcularLiquido()
                calcularROASeROI()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // One watcher object is shared by the fees and tax fields, since both only affect net.
        val taxasImpostoWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLiquido()
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        binding.taxas.addTextChangedListener(taxasImpostoWatcher)
        binding.imposto.addTextChangedListener(taxasImpostoWatcher)

        binding.liquido.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.anuncios.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
                calcularROASeROI()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Base = 100 − share − two 0.5 gaps, and the entries are base, gap, share, gap. For a share of
     * 12 that is 87, 0.5, 12, 0.5, which sum to 100. The base entry is left out when it is not
     * positive, e.g. for a share of 99 or more.
     */
    private fun updatePieChart(percent: Float) {
        val azul = ContextCompat.getColor(requireContext(), R.color.azul)
        val azulClaro = ContextCompat.getColor(requireContext(), R.color.azulClaro)
        val corGap = ContextCompat.getColor(requireContext(), R.color.bgItens)

        val base = 100f - percent - 0.5f - 0.5f

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        if (base > 0f) {
            entries.add(PieEntry(base))
            colors.add(azul)
        }

        entries.add(PieEntry(0.5f))
        colors.add(corGap)

        entries.add(PieEntry(percent))
        colors.add(azulClaro)

        entries.add(PieEntry(0.5f))
        colors.add(corGap)

        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f
        dataSet.colors = colors
        dataSet.setDrawValues(false)

        binding.pieChart.data = PieData(dataSet)
        binding.pieChart.invalidate()
        // 270 starts the first slice, the base, at the top of the ring.
        binding.pieChart.rotationAngle = 270f

        // Atualiza labels (valores abaixo de 0,01 contam como zero)
        val fatiaLabel = if (percent < 0.01f) 0f else percent
        val baseLabel = if (base < 0.01f) 0f else base
        binding.labelBase.text = "%.2f%%".format(baseLabel)
        binding.labelFatia.text = "%.2f%%".format(fatiaLabel)
        // visibility follows the displayed values
        val showFatia = fatiaLabel > 0f
        val showBase = baseLabel > 0f
        binding.labelFatia.visibility = if (showFatia) View.VISIBLE else View.GONE
        binding.labelBase.visibility = if (showBase) View.VISIBLE else View.GONE

        // Quando a roda estiver medida, ajusta posições (usamos viewLifecycleOwner para respeitar ciclo de view)
        labelJob?.cancel()
        // Tied to the view's lifecycle, so it is cancelled when the view is destroyed.
        // repeatOnLifecycle waits for STARTED and re-runs the block each time the view is started
        // again, placing the labels after returning from the background.
        labelJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Gives layout time to measure rodaFrame, whose width is 0 before its first
                // measure.
                delay(50)
                // Reads the nullable field, since the throwing getter would fail if the view were
                // already gone.
                val binding = _binding ?: return@repeatOnLifecycle

                // Must match the 0.5 gap entries added above, or the labels drift off their
                // slices.
                val gap = 0.5f
                val baseRadius = binding.rodaFrame.width / 2f

                // Combined with the 0.75 factor in positionLabelPolar, labels sit at 73.5% of half
                // the frame width, e.g. about 147 px for a frame 400 wide.
                val safeRadius = baseRadius * 0.98f

                // For a share of 12: base sweep = 360 × 87 / 100 = 313.2° and share sweep = 43.2°.
                val baseSweep = 360f * (100f - percent - gap - gap) / 100f
                val fatiaSweep = 360f * percent / 100f

                val angleInicial = 270f
                val angleLabelBase = angleInicial + (baseSweep / 2f)
                // Continuing the example, the base label goes at 270 + 156.6 = 426.6° and the
                // share label at 270 + 313.2 + 1.8 + 21.6 = 606.6°; cos and sin wrap angles above
                // 360, so these act as 66.6° and 246.6°.
                val angleLabelFatia = angleInicial + baseSweep + 360f * gap / 100f + (fatiaSweep / 2f)

                if (base > 0f) positionLabelPolar(binding.labelBase, angleLabelBase, safeRadius)
                if (percent > 0f) positionLabelPolar(binding.labelFatia, angleLabelFatia, safeRadius)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false leaves attaching the root view to the fragment manager.
        _binding = FragmentSeteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the binding getter throws from here until the next onCreateView.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        saveTexts()
    }

    /**
     * The order of the steps below matters: texts are restored and adapters filled first, then
     * watchers are attached, and values are computed before textWatcher links the fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTexts()

        // LiveData delivers only once the view is at least STARTED, which is after this method
        // returns, so the delivered value replaces the restored revenue with every watcher already
        // attached and runs the full chain.
        viewModel.refunds.observe(viewLifecycleOwner) { valor ->
            binding.faturamento.setText(formatarParaBR(valor))
        }

        viewModelAnuncio.erro.observe(viewLifecycleOwner) { valor ->
            binding.anuncios.setText(formatarParaBR(valor))
        }

        // Attached after loadTexts has already set these fields' text.
        binding.faturamento.addMoneyMask()
        binding.anuncios.addMoneyMask()
        binding.liquido.addMoneyMask()
        binding.imposto.addMoneyMask()
        binding.taxas.addMoneyMask()
        binding.reembolsadas.addMoneyMask()
        binding.chargeBackVendas.addMoneyMask()
        binding.devolvidas.addMoneyMask()
        binding.pendente.addMoneyMask()
        binding.arpu.addMoneyMask()

        binding.roas.formatCurrencyInput()
        binding.roi.formatCurrencyInput()

        val produtos = carregarProdutos()
        val vendasAdapter = VendasAdapterSete(produtos)
        val faturamentoAdapter = FaturaAdapterSete(produtos)

        binding.vendasProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.vendasProducts.adapter = vendasAdapter

        binding.faturamentoProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.faturamentoProducts.adapter = faturamentoAdapter

        // The saved rows are passed to both adapters only when some were stored.
        val (state, total, fat) = EstadoStorageSete.carregarEstadoSete(requireContext())
        if (state.isNotEmpty()) {
            vendasAdapter.restaurarEstadoSete(state)
            faturamentoAdapter.restaurarEstadoSete(state)
        }

        // Set before the adapter watchers, the random-share watcher and textWatcher are attached,
        // so restoring these texts neither recomputes the adapters nor draws a new share.
        binding.total.setText(total)
        binding.faturamento.setText(fat)

        // Atualização do ADAPTER com porcentagens
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val total = s.toString().toFloatBR()

                // Atualiza os valores da coluna de vendas (proporções dos produtos)
                vendasAdapter.atualizarValores(total)

                // Captura a ORDENAÇÃO ATUAL do adapter de vendas
                val ordemAtual = vendasAdapter.getOrdenacao()

                // Atualiza os valores da coluna de faturamento, passando a ordenação salva
                val valorFat = binding.faturamento.text.toString().toFloatBR()
                faturamentoAdapter.atualizarValores(valorFat, ordemAtual)

                // salva estado completo
                salvarEstado(vendasAdapter, faturamentoAdapter)
            }
        })

        // A second revenue watcher; its afterTextChanged runs after textWatcher's onTextChanged,
        // so the dashboard figures are updated before the adapter here.
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val valor = s.toString().toFloatBR()

                // Pega as proporções ATUAIS do adapter de vendas
                val proporcoes = vendasAdapter.getProporcoes()

                // Atualiza o adapter de faturamento, passando SÓ o valor e as proporções
                faturamentoAdapter.atualizarValores(valor, proporcoes)

                // salva estado completo novamente
                salvarEstado(vendasAdapter, faturamentoAdapter)
            }
        })

        // setupPieChart draws a share of 1, restoreState replaces it with the saved share, and the
        // random-share watcher is attached last so that restoring the total does not draw a new
        // one.
        setupPieChart()
        restoreState()
        setupEditTextListener()

        // All four small donuts are drawn at 100, giving the almost full blue ring described at
        // graphFont.
        val porcentagemTotal = 100f
        graphFont(binding.graphFonte, porcentagemTotal, requireContext())
        graphFont(binding.graphSrc, porcentagemTotal, requireContext())
        graphFont(binding.graphPosition, porcentagemTotal, requireContext())
        graphFont(binding.graphPais, porcentagemTotal, requireContext())

        // Recomputes from the restored texts: fresh random pending and refund values replace the
        // loaded ones, and net is recomputed from revenue, fees and tax before profit and
        // ROAS/ROI.
        calcularLucro()
        calcularMargemLucro()
        atualizarRelacionadosAoFaturamento()
        calcularLiquido()
        calcularROASeROI()

        textWatcher()
    }

    /**
     * Member extension, usable only inside this class. It reads "1.234,5" as 1234.5; any other
     * character, such as a currency symbol or space, makes the parse fail and gives 0f.
     */
    fun String.toFloatBR(): Float =
        this
            .replace(".", "")       // remove separador de milhares
            .replace(",", ".")      // troca vírgula decimal pra ponto
            .toFloatOrNull() ?: 0f
}
