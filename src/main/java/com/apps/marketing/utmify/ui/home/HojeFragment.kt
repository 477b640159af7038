/*
 * Turns a few entered money amounts into a profit dashboard, with some figures computed and others
 * drawn at random, and draws pie-chart rings. onViewCreated first puts back saved texts, then
 * attaches money masks, builds two product adapters from stored JSON and restores their state.
 * Only after that does it attach the text watchers, so restoring does not start any recalculation.
 * From then on, edits cascade through the watchers: faturamento drives the derived fields and
 * liquido, liquido and anuncios drive lucro and margem, and total drives the adapters and a new
 * random pie slice. State is kept in several SharedPreferences files and in EstadoStorage, and the
 * field texts are written on every pause.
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
import com.apps.marketing.utmify.adapter.FaturamentoAdapter
import com.apps.marketing.utmify.adapter.VendasAdapter
import com.apps.marketing.utmify.databinding.FragmentHojeBinding
import com.apps.marketing.utmify.model.AnuncioViewModel
import com.apps.marketing.utmify.model.BaseFragment
import com.apps.marketing.utmify.model.EstadoStorage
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
import java.time.LocalDate
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HojeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws while it is
     * null, so it may only be used between those two calls. The label coroutine reads _binding
     * directly for this reason.
     */
    private var _binding: FragmentHojeBinding? = null
    /** The label placement launched by the latest updatePieChart; the next call cancels it. */
    private var labelJob: Job? = null
    private val binding get() = _binding!!

    private lateinit var adapter: VendasAdapter
    /**
     * SharedPreferences file name and keys used by saveState and restoreState to keep the total
     * text together with the pie slice drawn for it.
     */
    private val GRAFICO = "grafico"
    private val TOTAL = "total"
    private val FATIA = "fatia"
    /**
     * Activity-scoped, so other fragments of the same activity see the values that the faturamento
     * and anuncios watchers in textWatcher write here.
     */
    private val viewModel: FaturamentoViewModel by activityViewModels()
    private val viewModelAnuncio: AnuncioViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHojeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws; the delayed label coroutine checks _binding for
        // that reason.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // onPause comes before onDestroyView, so binding is still present when the texts are
        // written.
        saveTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the masks and watchers are attached, so these setText calls trigger no
        // calculation. The calculations at the end of this method then replace the loaded lucro,
        // liquido, margem, pendente, reembolsadas, devolvidas, reembolso, arpu, roas and roi.
        loadTexts()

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
        // Both adapters get the same list, and it is empty when nothing is stored or the JSON
        // cannot be parsed.
        val produtos = carregarProdutos()


        val vendasAdapter = VendasAdapter(produtos)
        val faturamentoAdapter = FaturamentoAdapter(produtos)
        binding.vendasProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.vendasProducts.adapter = vendasAdapter

        binding.faturamentoProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.faturamentoProducts.adapter = faturamentoAdapter


        // Adapter state is restored only when a saved state exists. The two texts below are set
        // before their watchers, so nothing is saved here.
        val (estado, total, faturamentoSalvo) = EstadoStorage.carregarEstado(this.requireContext())
        if (estado.isNotEmpty()) {
            vendasAdapter.restaurarEstado(estado)
            faturamentoAdapter.restaurarEstado(estado)
        }
        binding.total.setText(total)
        binding.faturamento.setText(faturamentoSalvo)

        // vendasAdapter must be updated first, because the ordering handed to faturamentoAdapter
        // is read from it after atualizarValores. Every edit of total writes the combined state
        // through salvarEstado.
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val valorTotal = s.toString().toFloatBR()
                vendasAdapter.atualizarValores(valorTotal)

                val ordenacaoBase = vendasAdapter.getOrdenacao()

                // toFloatBR returns 0 when the text holds anything beyond digits, dots and a
                // comma, for example a currency symbol.
                val valorFaturamento = binding.faturamento.text.toString().toFloatBR()
                faturamentoAdapter.atualizarValores(valorFaturamento, ordenacaoBase)


                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Feeds faturamentoAdapter the proportions from vendasAdapter rather than its ordering.
        // Because this runs in afterTextChanged, the onTextChanged watcher that textWatcher adds
        // to the same field runs first for each edit.
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val valorFaturamento = s.toString().toFloatBR()
                val props = vendasAdapter.getProporcoes()
                faturamentoAdapter.atualizarValores(valorFaturamento, props)


                salvarEstado(vendasAdapter, faturamentoAdapter)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })




        // Draws the default 1% slice first; restoreState then redraws it with the saved slice.
        setupPieChart()

        // restoreState sets the total text again, from the "grafico" file, when no adapter state
        // was restored or the text differs from EstadoStorage's. The total watcher above is already
        // attached, so this fires it and saves adapter state. setupEditTextListener is attached
        // only afterwards, so restoring does not draw a new random slice.
        restoreState()
        setupEditTextListener()

        // Each of the four small rings is drawn with 100, which gives an almost full blue ring
        // (see graphFont).
        graphFont(binding.graphFonte, 100f, requireContext())
        graphFont(binding.graphSrc, 100f, requireContext())
        graphFont(binding.graphPosition, 100f, requireContext())
        graphFont(binding.graphPais, 100f, requireContext())


        // Startup pass before any watcher exists. atualizarRelacionadosAoFaturamento draws new
        // random values for pendente and the refund fields each time the view is created, and
        // calcularLiquido already chains into calcularLucro and calcularMargemLucro.
        calcularLucro()
        calcularMargemLucro()
        atualizarRelacionadosAoFaturamento()
        calcularLiquido()
        calcularROASeROI()
        // Attached last, so none of the setText calls above fire these watchers.
        textWatcher()
    }

    // Parses a Brazilian formatted number ("1.234,56") into a Float, 0 when invalid
    fun String.toFloatBR(): Float {
        // Dots are always treated as thousands separators: "1.234" gives 1234.0, and "R$ 10,00"
        // gives 0 because the symbol is not removed.
        return this.replace(".", "").replace(",", ".").toFloatOrNull() ?: 0f
    }

    /**
     * Both fields are read by dropping dots, turning the comma into a dot and stripping everything
     * except digits, dots and minus. For example, "R$ 1.500,00" becomes "1500.00" and then 1500.0.
     * Text that cannot be parsed counts as 0. Each call draws new random numbers.
     */
    private fun atualizarRelacionadosAoFaturamento() {
        val faturamentoStr = binding.faturamento.text.toString()
        val faturamentoLimpo = faturamentoStr.replace(".", "").replace(",", ".")
        val cleaned = faturamentoLimpo.replace(Regex("[^\\d.-]"), "")

        val totalStr = binding.total.text.toString()
        val totalLimpo = totalStr.replace(".", "").replace(",", ".")
        val limpoTotal = totalLimpo.replace(Regex("[^\\d.-]"), "")

        val valorFaturamento = cleaned.toDoubleOrNull() ?: 0.0
        val valorTotal = limpoTotal.toDoubleOrNull() ?: 0.0


        // Pending amount varies randomly by up to +/-5% of the revenue
        val randomVariation = 1.0 + (Math.random() * 0.10 - 0.05)
        // For 1500.0 this gives a pending value between 1425.0 and 1575.0.
        val pendente = valorFaturamento * randomVariation

        // The pending value is never shown below zero, even if the revenue text parsed as
        // negative.
        binding.pendente.setText(formatarParaBR(maxOf(pendente, 0.0)))

        // 75% chance of a refund rate in [0%, 10%); otherwise the rate is in [10%, 21%).
        val percentualReembolso = if (Math.random() < 0.75) {
            0.0 + Math.random() * 0.10
        } else {
            0.10 + Math.random() * 0.11
        }
        val valorReembolso = valorFaturamento * percentualReembolso
        binding.reembolsadas.setText(formatarParaBR(valorReembolso))
        // reembolsadas and devolvidas always receive the same amount.
        binding.devolvidas.setText(formatarParaBR(valorReembolso))
        // This equals percentualReembolso times 100. For example, a rate of 0.042 shows "4.2%",
        // with the decimal separator of the default locale.
        val reembolsoPercentual = if (valorFaturamento > 0) (valorReembolso / valorFaturamento) * 100 else 0.0
        binding.reembolso.setText(String.format("%.1f%%", reembolsoPercentual))
        // faturamento divided by total. For example, 1500.0 / 30.0 gives 50.0, shown as "R$
        // 50,00". A total of zero or less shows 0.
        val arpu = if (valorTotal > 0) valorFaturamento / valorTotal else 0.0
        binding.arpu.setText(formatarParaBR(arpu))
    }

    // Places the label at the given angle around the center of the chart frame
    private fun positionLabelPolar(
        label: TextView,
        angleDegrees: Float,
        baseRadius: Float
    ) {
        // The angle is measured from the positive x axis, and because screen y grows downward,
        // larger angles move clockwise. At 270 degrees, cos is 0 and sin is -1, so the point sits
        // straight above the frame centre.
        val cx = binding.rodaFrame.width / 2f
        val cy = binding.rodaFrame.height / 2f
        val rad = Math.toRadians(angleDegrees.toDouble())
        val factor = 0.75f
        // With the radius passed by updatePieChart, the label sits 0.75 × 0.98 of the half width
        // from the centre. A 400 px wide frame gives 200 × 0.98 = 196, then 196 × 0.75 = 147 px.
        val labelRadius = baseRadius * factor

        val x = cx + labelRadius * cos(rad)
        val y = cy + labelRadius * sin(rad)
        // Half the label size is subtracted so the label is centred on the point; before layout
        // the label's width and height are 0.
        val labelX = x.toFloat() - label.width / 2
        val labelY = y.toFloat() - label.height / 2

        label.x = labelX
        label.y = labelY
    }

    /**
     * lucro = liquido − anuncios, both parsed as in atualizarRelacionadosAoFaturamento. For
     * example, "R$ 1.000,00" and "R$ 400,00" give 600.0, shown in green as "R$ 600,00". The margin
     * is then recalculated because it reads the lucro text written here.
     */
    private fun calcularLucro() {
        val liquidoStr = binding.liquido.text.toString()
        val liquidoLimpo = liquidoStr.replace(".", "").replace(",", ".")
        // The minus sign is kept, so "-R$ 200,00" reads as -200.0.
        val cleaned = liquidoLimpo.replace(Regex("[^\\d.-]"), "")

        val anunciosStr = binding.anuncios.text.toString()
        val anunciosLimpo = anunciosStr.replace(".","").replace(",",".")
        val cleanAnuncios = anunciosLimpo.replace(Regex("[^\\d.-]"), "")

        val valorLiquido = cleaned.toDoubleOrNull() ?: 0.0
        val valorAnuncios = cleanAnuncios.toDoubleOrNull() ?: 0.0
        val lucro = valorLiquido - valorAnuncios
        val lucroFormatado = formatarParaBR(lucro)
        binding.lucro.setText(lucroFormatado)

        // Positive is green, negative red and exactly zero takes the neutral text colour.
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
     * liquido = faturamento − taxas − imposto. For example, 1000, 50 and 100 give 850.0. Writing
     * liquido fires the liquido watcher once textWatcher has attached it, and the explicit
     * calcularLucro call covers the startup pass before that.
     */
    private fun calcularLiquido() {
        val faturamentoStr = binding.faturamento.text.toString()
        val faturamentoLimpo = faturamentoStr.replace(".", "").replace(",", ".")
        val cleaned = faturamentoLimpo.replace(Regex("[^\\d.-]"), "")

        val taxasStr = binding.taxas.text.toString()
        val taxasLimpo = taxasStr.replace(".", "").replace(",", ".")
        val cleanTaxas = taxasLimpo.replace(Regex("[^\\d.-]"), "")

        val impostoStr = binding.imposto.text.toString()
        val impostoLimpo = impostoStr.replace(".", "").replace(",", ".")
        val cleanImposto = impostoLimpo.replace(Regex("[^\\d.-]"), "")

        val valorFaturamento = cleaned.toDoubleOrNull() ?: 0.0
        val valorTaxas = cleanTaxas.toDoubleOrNull() ?: 0.0
        val valorImposto = cleanImposto.toDoubleOrNull() ?: 0.0


        // A zero faturamento gives 0 whatever taxas and imposto hold, so fees alone never make
        // liquido negative.
        val liquido = if (valorFaturamento != 0.0) {
            if (valorTaxas == 0.0 && valorImposto == 0.0) {
                valorFaturamento
            } else {
                valorFaturamento - valorTaxas - valorImposto
            }
        } else 0.0

        binding.liquido.setText(formatarParaBR(liquido))
        calcularLucro()
    }

    /**
     * ROAS = faturamento / anuncios. This regex drops the minus sign, so "-R$ 500,00" reads as
     * 500.0. For example, 3000 / 1000 shows "3.00", formatted in the default locale. Zero anuncios
     * shows N/A in red and skips the division.
     */
    private fun calcularROASeROI() {
        val faturamentoStr = binding.faturamento.text.toString()
        val faturamentoLimpo = faturamentoStr.replace(".", "").replace(",", ".")
        val cleaned = faturamentoLimpo.replace(Regex("[^\\d.]"), "")

        val anunciosStr = binding.anuncios.text.toString()
        val anunciosLimpo = anunciosStr.replace(".", "").replace(",", ".")
        val cleanAnuncios = anunciosLimpo.replace(Regex("[^\\d.]"), "")

        val valorFaturamento = cleaned.toDoubleOrNull() ?: 0.0
        val valorAnuncios = cleanAnuncios.toDoubleOrNull() ?: 0.0


        if (valorAnuncios == 0.0) {
            binding.roas.setText("N/A")
            binding.roi.setText("N/A")

            binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)
            return
        }


        val roas = valorFaturamento / valorAnuncios
        val valorRoas = String.format("%.2f", roas)
        binding.roas.setText(valorRoas)
        binding.roi.setText(valorRoas)

        // A ratio of exactly 1.0, such as 1000 / 1000, still counts as green.
        if (roas >= 1.0) {
            binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
            binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
            binding.infoRoas.setImageResource(R.drawable.info_verde)
            binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
            binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
            binding.infoRoi.setImageResource(R.drawable.info_verde)
        } else {
            binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)

        }

    }

    /**
     * margem = lucro / liquido, both read back from the texts the other calculations wrote, so it
     * must run after them.
     */
    private fun calcularMargemLucro() {
        val liquidoStr = binding.liquido.text.toString()
        val liquidoLimpo = liquidoStr.replace(".", "").replace(",", ".")
        val cleaned = liquidoLimpo.replace(Regex("[^\\d.-]"), "")

        val lucroStr = binding.lucro.text.toString()
        // formatarParaBR puts a leading "-" on negatives, so the minus is stripped here and its
        // sign put back through sinal. For example, "-R$ 200,00" becomes 200.0, then -200.0.
        val lucroLimpo = lucroStr.replace(".", "").replace(",", ".").replace("R$","").replace("-","")
        val cleanLucro = lucroLimpo.replace(Regex("[^\\d.-]"), "")

        val valorLiquido = cleaned.toDoubleOrNull() ?: 0.0
        val sinal = if (lucroStr.contains("-")) -1 else 1
        val valorLucro = (cleanLucro.toDoubleOrNull() ?: 0.0) * sinal

        val vermelho = ContextCompat.getColor(requireContext(), R.color.vermelho)
        val verde = ContextCompat.getColor(requireContext(), R.color.verde)
        val cinza = ContextCompat.getColor(requireContext(), R.color.textColor)
        val margem = binding.margem
        val textMargem = binding.textMargem
        val infoMargem = binding.infoMargem

        // Works out to showing N/A when lucro is zero, or when lucro is negative and liquido is
        // zero or less; any positive lucro gets a figure.
        if (!(valorLiquido == 0.0 && valorLucro > 0 || valorLucro != 0.0 && (valorLiquido != 0.0 || valorLucro > 0.0) && (valorLucro >= 0.0 || valorLiquido > 0.0))) {
            margem.setText("N/A")
            margem.setTextColor(cinza)
            textMargem.setTextColor(cinza)
            infoMargem.setImageResource(R.drawable.info)
            return
        } else {
            // With liquido 0 and a positive lucro, the margin is fixed at 100%. Otherwise, liquido
            // 1000 and lucro 600 show "60.0%", and lucro -200 shows "-20.0%".
            val margemLucro = if (valorLiquido == 0.0 && valorLucro > 0) 1.0 else valorLucro / valorLiquido
            val valorMargem = String.format("%.1f%%", margemLucro * 100)
            margem.setText(valorMargem)
            if (margemLucro > 0) {
                margem.setTextColor(verde)
                textMargem.setTextColor(verde)
                infoMargem.setImageResource(R.drawable.info_verde )
            } else if (margemLucro < 0) {
                margem.setTextColor(vermelho)
                textMargem.setTextColor(vermelho)
                infoMargem.setImageResource(R.drawable.info_vermelho)
            } else {
                margem.setTextColor(cinza)
                textMargem.setTextColor(cinza)
                infoMargem.setImageResource(R.drawable.info)
            }
        }

    }

    /**
     * Builds a fresh pt-BR currency formatter on each call, with the symbol forced to "R$".
     * Negatives are formatted as their absolute value with "-" put in front, so -200.0 gives "-R$
     * 200,00"; calcularMargemLucro depends on that leading minus.
     */
    private fun formatarParaBR(valor: Double): String {
        val formatoBR = NumberFormat.getCurrencyInstance(Locale("pt", "BR")) as DecimalFormat
        val simbolo = formatoBR.decimalFormatSymbols
        simbolo.currencySymbol = "R$"
        formatoBR.decimalFormatSymbols = simbolo

        return if (valor < 0) {
            "-" + formatoBR.format(-valor).trim()
        } else {
            formatoBR.format(valor).trim()
        }
    }


    /**
     * Reads JSON from "products_prefs" under "produtos". A missing key, a null parse result and
     * any parsing exception all give an empty list.
     */
    private fun carregarProdutos(): List<Produto> {
        val json = sharedPrefs.getString("produtos", null) ?: return emptyList()
        return try {
            val gson = Gson()
            gson.fromJson<List<Produto>>(
                json,
                object : TypeToken<List<Produto>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

    }

    /**
     * Lazy, so requireContext runs on first use, which is in onViewCreated while the fragment is
     * attached.
     */
    private val sharedPrefs by lazy {
        requireContext().getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Turns the pie chart into a plain ring: a 65% transparent hole, no labels, legend,
     * description or touch. It then draws the default 1% slice.
     */
    private fun setupPieChart() {
        val chart = binding.pieChart
        chart.setUsePercentValues(false)
        chart.description.isEnabled = false
        chart.setDrawEntryLabels(false)
        chart.setDrawHoleEnabled(true)
        chart.setHoleColor(Color.TRANSPARENT)
        chart.setTransparentCircleRadius(0f)
        chart.setTransparentCircleColor(Color.TRANSPARENT)
        chart.setDrawCenterText(false)
        chart.setHoleRadius(65f)
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        updatePieChart(1f)
    }

    /**
     * Entries add up to 100, so each value is a percent of the ring. For example, fatia 10 gives
     * outros 89, then entries 89, 0.5, 10 and 0.5.
     */
    private fun updatePieChart(percentFatia: Float) {
        val azul = ContextCompat.getColor(requireContext(), R.color.azul)
        val azulClaro = ContextCompat.getColor(requireContext(), R.color.azulClaro)
        val cinzaMedio = ContextCompat.getColor(requireContext(), R.color.bgItens)

        // The two 0.5 entries are thin gaps drawn on each side of the slice.
        val outros = 100 - percentFatia - 0.5f - 0.5f

        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()
        // When fatia is 99 or more, outros is not positive and its entry is dropped.
        if (outros > 0) {
            entries.add(PieEntry(outros))
            colors.add(azul)
        }
        entries.add(PieEntry(0.5f))
        colors.add(cinzaMedio)
        entries.add(PieEntry(percentFatia))
        colors.add(azulClaro)
        entries.add(PieEntry(0.5f))
        colors.add(cinzaMedio)

        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f
        dataSet.colors = colors
        dataSet.setDrawValues(false)

        binding.pieChart.data = PieData(dataSet)
        binding.pieChart.invalidate()
        // Rotation 270 starts the first entry at the top, which the label angles below assume.
        binding.pieChart.setRotationAngle(270f)

        val textFatia = binding.labelFatia
        val textBase = binding.labelBase

        // Values under 0.01 show as 0 and their label is hidden.
        val displayFatia = if (percentFatia < 0.01f) 0f else percentFatia
        val displayBase = if (outros < 0.01f) 0f else outros

        textFatia.text = String.format("%.2f%%", displayFatia)
        textBase.text = String.format("%.2f%%", displayBase)

        textFatia.visibility = if (displayFatia > 0f) View.VISIBLE else View.GONE
        textBase.visibility = if (displayBase > 0f) View.VISIBLE else View.GONE

        // repeatOnLifecycle reruns the block each time the view returns to STARTED, so labels are
        // placed again after the screen comes back. Each call here cancels the previous call's
        // coroutine and launches another, scoped to the view lifecycle.
        labelJob?.cancel()
        labelJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Short wait so the frame has its measured size before placing the labels
                delay(50)
                // The view may have been destroyed during the delay; the block then does nothing.
                _binding?.let { safeBinding ->


                    val radiusPx = (safeBinding.rodaFrame.width / 2f) * 0.98f


                    // 3.6 degrees per percent, starting at the chart's 270 degree rotation
                    val angleOutrosDegrees = 270f + (outros / 2f) * 3.6f

                    // Skips outros and the first 0.5 gap (1.8 degrees), then adds half the slice.
                    // For fatia 10 and outros 89: 270 + 320.4 + 1.8 + 18 = 610.2 degrees, which is
                    // 250.2 after a full turn. The outros label lands at 270 + 160.2 = 430.2
                    // degrees.
                    val angleFatiaDegrees = 270f + (outros * 3.6f + 1.8f) + (percentFatia / 2f) * 3.6f

                    // Only labels whose slice exists are moved; hidden labels keep their old
                    // position.
                    if (outros > 0f) {
                        positionLabelPolar(safeBinding.labelBase, angleOutrosDegrees, radiusPx)
                    }
                    if (percentFatia > 0f) {
                        positionLabelPolar(safeBinding.labelFatia, angleFatiaDegrees, radiusPx)
                    }
                }

            }
        }
    }

    /**
     * Stores the total text with the slice drawn for it, so restoreState can redraw the same chart
     * without drawing a new one.
     */
    private fun saveState(total: String, fatia: Float) {
        requireContext().getSharedPreferences(GRAFICO, Context.MODE_PRIVATE)
            .edit()
            .putString(TOTAL, total)
            .putFloat(FATIA, fatia)
            .apply()
    }

    /**
     * Falls back to an empty total and a 1% slice when nothing has been saved.
     */
    private fun restoreState() {
        val sharedPreferences = requireContext().getSharedPreferences(GRAFICO, Context.MODE_PRIVATE)
        val total = sharedPreferences.getString(TOTAL, "") ?: ""
        val fatia = sharedPreferences.getFloat(FATIA, 1f)
        // Set again only when no sales rows were restored or it differs from the total restored
        // with them, so the adapters' watcher does not overwrite a restored state.
        if (binding.vendasProducts.adapter?.itemCount == 0 || binding.total.text.toString() != total) {
            binding.total.setText(total)
        }
        // Redraws from the stored slice; no random value is drawn here.
        updatePieChart(fatia)
    }


    /**
     * Every change to total, keystrokes included, draws a new slice, stores it and redraws the
     * chart.
     */
    private fun setupEditTextListener() {
        binding.total.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Mostly a slice of 1-20%, occasionally 21-40%
                val fatia = (if (Math.random() < 0.95) (1..20).random() else (21..40).random()).toFloat()
                saveState(s.toString(), fatia)
                updatePieChart(fatia)
            }
        })
    }
    /**
     * With porcentagem above 0, the entries are porcentagem, a 0.8 gap, the remainder and a zero
     * entry, normalised by their sum. For 100, that is 100, 0.8, 0 and 0, so blue covers 100 /
     * 100.8 ≈ 99.2% of the ring. Zero or less gives a full light-grey ring.
     */
    private fun graphFont(
        chart: PieChart,
        porcentagem: Float,
        context: Context
    ) {
        val azul = ContextCompat.getColor(context, R.color.azul)
        val cinzaClaro = ContextCompat.getColor(context, R.color.bgRosca)
        val cinzaMedio = ContextCompat.getColor(context, R.color.bgItens)


        val dado = mutableListOf<PieEntry>()
        val cor = mutableListOf<Int>()

        if (porcentagem > 0f) {
            dado.add(PieEntry(porcentagem))
            cor.add(azul)

            dado.add(PieEntry(0.8f))
            cor.add(cinzaMedio)

            val restante = 100f - porcentagem
            dado.add(PieEntry(restante))
            cor.add(cinzaClaro)

            // A zero value takes no arc.
            dado.add(PieEntry(0f))
            cor.add(cinzaMedio)
        } else {
            dado.add(PieEntry(100f))
            cor.add(cinzaClaro)
        }

        val dataSet = PieDataSet(dado, "")
        dataSet.setDrawValues(false)
        dataSet.setColors(cor)
        dataSet.setSliceSpace(0f)

        chart.setData(PieData(dataSet))
        chart.setDrawEntryLabels(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setDrawHoleEnabled(true)
        chart.setHoleColor(Color.TRANSPARENT)
        chart.setHoleRadius(65f)
        // Fixed rotation, so the thin gap always sits at the same place on every ring.
        chart.setRotationAngle(100f)
        chart.invalidate()

    }

    /**
     * Runs lucro and margem once more, then attaches onTextChanged watchers to five fields. Each
     * watcher recalculates the figures that depend on its field.
     */
    private fun textWatcher() {
        calcularLucro()
        calcularMargemLucro()
        // Also fires when calcularLiquido writes liquido, which keeps lucro and margem following
        // taxas, imposto and faturamento.
        binding.liquido.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs in onTextChanged, before any afterTextChanged callback for the same edit,
            // including the adapter watcher on this field. Each edit redraws the random pendente
            // and refund figures.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                atualizarRelacionadosAoFaturamento()
                calcularLiquido()
                calcularROASeROI()

                val valorStr = s.toString().replace(".", "").replace(",", ".")
                val cleanValor = valorStr.replace(Regex("[^\\d.-]"), "")
                val entrada = cleanValor.toDoubleOrNull() ?: 0.0
                // The parsed value goes to the shared view model; the figures below are randomised
                // around it and floored at 0.
                viewModel.sales.value = entrada

                // Derived figures are randomized around the entered value
                val variacao = Random.nextDouble(0.05, 0.15)
                val direcao = if (Random.nextBoolean()) 1 else -1
                // For entrada 100: orders land in 85–95 or 105–115, refunds in 550–750, and
                // chargebacks in 2100–3900.
                val pedidos = entrada + (entrada * variacao * direcao)
                viewModel.orders.value = pedidos.coerceAtLeast(0.0)

                val devolucao = Random.nextDouble(5.5, 7.5)
                viewModel.refunds.value = (entrada * devolucao).coerceAtLeast(0.0)

                // Uses today's day of the month from the system clock. Day 10 with entrada 100
                // gives revenue between 800 and 1200.
                val dia = LocalDate.now().dayOfMonth
                val faturamentoEstimado = dia * entrada * Random.nextDouble(0.8, 1.2)
                viewModel.revenue.value = faturamentoEstimado.coerceAtLeast(0.0)

                val chargeBacks = entrada * 30 * Random.nextDouble(0.7, 1.3)
                viewModel.chargebacks.value = chargeBacks.coerceAtLeast(0.0)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.anuncios.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Drives lucro and ROAS, then publishes to viewModelAnuncio with the same formulas and
            // ranges as the faturamento watcher.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
                calcularROASeROI()

                val valorStr = s.toString().replace(".", "").replace(",", ".")
                val cleanValor = valorStr.replace(Regex("[^\\d.-]"), "")
                val entrada = cleanValor.toDoubleOrNull() ?: 0.0
                viewModelAnuncio.anuncios.value = entrada

                val variacao = Random.nextDouble(0.05, 0.15)
                val direcao = if (Random.nextBoolean()) 1 else -1
                val pedidos = entrada + (entrada * variacao * direcao)
                viewModelAnuncio.carregando.value = pedidos.coerceAtLeast(0.0)

                val erro = Random.nextDouble(5.5, 7.5)
                viewModelAnuncio.erro.value = (entrada * erro).coerceAtLeast(0.0)

                val dia = LocalDate.now().dayOfMonth
                val sucesso = dia * entrada * Random.nextDouble(0.8, 1.2)
                viewModelAnuncio.sucesso.value = sucesso.coerceAtLeast(0.0)

                val selecionado = entrada * 30 * Random.nextDouble(0.7, 1.3)
                viewModelAnuncio.selecionado.value = selecionado.coerceAtLeast(0.0)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.taxas.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // taxas and imposto both feed liquido, which cascades into lucro and margem.
                calcularLiquido()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.imposto.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLiquido()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }


    /**
     * Reads 16 field texts from "MyAppPrefs", using an empty string for any missing key.
     * faturamento and total are not among them; they come from EstadoStorage.
     */
    private fun loadTexts() {
        val sharedPrefs = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        binding.anuncios.setText(sharedPrefs.getString("anuncios", ""))
        binding.roi.setText(sharedPrefs.getString("roi", ""))
        binding.roas.setText(sharedPrefs.getString("roas", ""))
        binding.lucro.setText(sharedPrefs.getString("lucro", ""))
        binding.liquido.setText(sharedPrefs.getString("liquido", ""))
        binding.pendente.setText(sharedPrefs.getString("pendente", ""))
        binding.margem.setText(sharedPrefs.getString("margem", ""))
        binding.reembolsadas.setText(sharedPrefs.getString("reembolsadas", ""))
        binding.chargeBackVendas.setText(sharedPrefs.getString("chargeBackVendas", ""))
        binding.chargeBack.setText(sharedPrefs.getString("chargeBack", ""))
        binding.devolvidas.setText(sharedPrefs.getString("devolvidas", ""))
        binding.reembolso.setText(sharedPrefs.getString("reembolso", ""))
        binding.arpu.setText(sharedPrefs.getString("arpu", ""))
        binding.imposto.setText(sharedPrefs.getString("imposto", ""))
        binding.produtos.setText(sharedPrefs.getString("produtos", ""))
        binding.taxas.setText(sharedPrefs.getString("taxas", ""))
    }

    /**
     * Writes the same 16 keys that loadTexts reads, asynchronously through apply.
     */
    private fun saveTexts() {
        val sharedPrefs = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putString("anuncios", binding.anuncios.text.toString())
        editor.putString("roi", binding.roi.text.toString())
        editor.putString("roas", binding.roas.text.toString())
        editor.putString("lucro", binding.lucro.text.toString())
        editor.putString("liquido", binding.liquido.text.toString())
        editor.putString("pendente", binding.pendente.text.toString())
        editor.putString("margem", binding.margem.text.toString())
        editor.putString("reembolsadas", binding.reembolsadas.text.toString())
        editor.putString("chargeBackVendas", binding.chargeBackVendas.text.toString())
        editor.putString("chargeBack", binding.chargeBack.text.toString())
        editor.putString("devolvidas", binding.devolvidas.text.toString())
        editor.putString("reembolso", binding.reembolso.text.toString())
        editor.putString("arpu", binding.arpu.text.toString())
        editor.putString("imposto", binding.imposto.text.toString())
        editor.putString("produtos", binding.produtos.text.toString())
        editor.putString("taxas", binding.taxas.text.toString())
        editor.apply()
    }

    /**
     * Saves the adapters' combined state together with the current total and faturamento texts,
     * which onViewCreated reads back through EstadoStorage.carregarEstado.
     */
    private fun salvarEstado(vendas: VendasAdapter, faturamento: FaturamentoAdapter) {
        val estado = vendas.getEstadoComFaturamento(faturamento)
        val total = binding.total.text.toString()
        val baseStr = binding.faturamento.text.toString()
        EstadoStorage.salvarEstado(requireContext(), estado, total, baseStr)
    }
}
