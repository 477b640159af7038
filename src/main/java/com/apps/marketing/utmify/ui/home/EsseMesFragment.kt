/*
 * Shows a month's sales dashboard: the user types or restores revenue, sales count, ad spend, fees
 * and tax, and the fragment derives net, profit, margin, ROAS/ROI, pending, refund and ARPU
 * figures into the bound fields, colouring them by sign. Each calculation reads its inputs back
 * from the fields' text, strips the pt-BR currency formatting, and writes a result with
 * formatarParaBR, so the text views are the only shared state. Text watchers chain the steps:
 * revenue feeds net, net feeds profit, profit feeds margin. Field text goes to SharedPreferences
 * on pause, a product list feeds two RecyclerView adapters, and an MPAndroidChart donut shows a
 * slice that is re-drawn at random on each change to the sales total.
 */
package com.apps.marketing.utmify.ui.home

import android.content.Context
import android.content.SharedPreferences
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
import com.apps.marketing.utmify.adapter.ontem.EstadoStorageEsse
import com.apps.marketing.utmify.adapter.ontem.FaturaAdapterEsse
import com.apps.marketing.utmify.adapter.ontem.VendasAdapterEsse
import com.apps.marketing.utmify.databinding.FragmentEsseMesBinding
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin

@Suppress("NAME_SHADOWING", "UNREACHABLE_CODE")
class EsseMesFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so views from a
     * destroyed view are not kept.
     */
    private var _binding: FragmentEsseMesBinding? = null
    /** The label placement launched by the latest updatePieChart; the next call cancels it. */
    private var labelJob: Job? = null
    /**
     * Throws if read outside the view's lifetime, so coroutines that may outlive the view use
     * _binding instead.
     */
    private val binding: FragmentEsseMesBinding get() = _binding!!

    /**
     * Name of the SharedPreferences file that holds the chart state, plus the keys for the total
     * text and the slice percentage.
     */
    private val GRAFICO_ESSE = "grafico_esse"
    private val TOTAL_ESSE = "total_esse"
    private val FATIA_ESSE = "fatia_esse"

    /**
     * Scoped to the activity, so every fragment of that activity that asks for these view models
     * gets the same instances and LiveData.
     */
    private val viewModel: FaturamentoViewModel  by activityViewModels()
    private val viewModelAnuncio: AnuncioViewModel by activityViewModels()
    private lateinit var adapter: VendasAdapterEsse

    /**
     * Draws random pending and refund figures around the current revenue and computes ARPU. Every
     * call draws again, so each edit to the revenue field produces new values.
     */
    private fun atualizarRelacionadosAoFaturamento() {
        // Cleaning turns "R$ 1.234,56" into "1234.56": thousands dots go first, then the decimal
        // comma becomes a dot, then anything except digits, dots and minus is removed. Swapping
        // these two steps would drop the decimal point.
        val faturamento = binding.faturamento.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val total = binding.total.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val faturamentoValor = faturamento.toDoubleOrNull() ?: 0.0
        val totalValor = total.toDoubleOrNull() ?: 0.0

        // Pendente -> alterar em +5% ou -5% (valor entre 0.95 e 1.05)
        val fatorPendente = (Math.random() * 0.1) - 0.05
        // For example, revenue 1000 and a factor of 0.03 give a pending value of 1030; a value
        // below zero would be shown as zero.
        val pendenteValor = faturamentoValor * (1.0 + fatorPendente)
        binding.pendente.setText(formatarParaBR(pendenteValor.coerceAtLeast(0.0)))

        // Valor reembolsado -> 0% a 21% do faturamento
        val fatorReembolso = if (Math.random() < 0.75) {
            (Math.random() * 0.10) // 0–10%, mais provável
        } else {
            0.10 + (Math.random() * 0.11) // 10–21%, menos provável
        }

        // With revenue 1000 and a factor of 0.08, this gives 80, and the percentage below becomes
        // "8.0%".
        val reembolso = faturamentoValor * fatorReembolso

        // Preenche reembolsadas e devolvidas com o mesmo valor
        binding.reembolsadas.setText(formatarParaBR(reembolso))
        binding.devolvidas.setText(formatarParaBR(reembolso))

        // Reembolso (%) -> percentual que representa
        val percentualReembolso = if (faturamentoValor > 0)
            (reembolso / faturamentoValor) * 100
        else 0.0
        binding.reembolso.setText("%.1f%%".format(percentualReembolso))

        // ARPU -> faturamento / vendas
        val arpuValor = if (totalValor > 0) faturamentoValor / totalValor else 0.0
        // With revenue 1000 and a sales total of 20, ARPU is 50. A total of zero or one that
        // cannot be parsed gives 0.
        binding.arpu.setText(formatarParaBR(arpuValor))
    }

    /**
     * Net value is revenue minus fees and tax. Zero revenue forces 0, and with no fees or tax the
     * revenue goes through unchanged. For example, 1000 − 50 − 100 = 850.
     */
    private fun calcularLiquido() {
        val faturamentoStr = binding.faturamento.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val taxasStr = binding.taxas.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val impostoStr = binding.imposto.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val faturamento = faturamentoStr.toDoubleOrNull() ?: 0.0
        val taxas = taxasStr.toDoubleOrNull() ?: 0.0
        val imposto = impostoStr.toDoubleOrNull() ?: 0.0

        val liquido = when {
            faturamento == 0.0 -> 0.0
            taxas == 0.0 && imposto == 0.0 -> faturamento
            else -> faturamento - taxas - imposto
        }

        // After textWatcher has run, setting this text also fires the net field's watcher, which
        // runs calcularLucro again.
        binding.liquido.setText(formatarParaBR(liquido))
        // Calling this directly keeps profit in step even before the watchers on the net field are
        // attached.
        calcularLucro()
    }

    /**
     * Profit is net minus ad spend. The minus sign survives the cleaning, so "-R$ 50,00" is read
     * as −50. The result then chooses green, red or neutral styling.
     */
    private fun calcularLucro() {
        val liquidoStr = binding.liquido.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        // Limpeza específica para o campo de anúncios (valor subtraído)
        val anunciosStr = binding.anuncios.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "") // pega negativo intencional também

        val liquido = liquidoStr.toDoubleOrNull() ?: 0.0
        val anuncios = anunciosStr.toDoubleOrNull() ?: 0.0

        // For example, net 850 and ads 300 give 550, shown in green. Net 200 and ads 300 give
        // −100, shown as "-R$ 100,00" in red.
        val lucro = liquido - anuncios

        // Atualiza campo com negativo se necessário
        binding.lucro.setText(formatarParaBR(lucro))

        // Alterar cor conforme valor
        when {
            lucro > 0 -> {
                binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoLucro.setImageResource(R.drawable.info_verde)
            }

            lucro < 0 -> {
                binding.lucro.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.vermelho
                    )
                )
                binding.textLucro.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.vermelho
                    )
                )
                binding.infoLucro.setImageResource(R.drawable.info_vermelho)
            }

            else -> {
                binding.lucro.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColor
                    )
                )
                binding.textLucro.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColor
                    )
                )
                binding.infoLucro.setImageResource(R.drawable.info)
            }
        }

        calcularMargemLucro()
    }

    /**
     * Margin is profit divided by net. The profit's sign is taken from its text rather than from
     * the parse, because the minus is stripped before parsing and put back only when the shown
     * text contains it.
     */
    private fun calcularMargemLucro() {

        val liquidoStr = binding.liquido.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val lucroStr = binding.lucro.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace("R$", "")
            .replace("-", "")
            .replace(Regex("[^\\d.-]"), "")

        val liquido = liquidoStr.toDoubleOrNull() ?: 0.0
        var lucro = lucroStr.toDoubleOrNull() ?: 0.0

        if (binding.lucro.text.toString().contains("-")) lucro *= -1

        // null significa que a margem não se aplica (N/A)
        val margemLucro: Double? = when {

            // A positive profit with zero net counts as a full 100% margin.
            liquido == 0.0 && lucro > 0.0 -> {
                1.0
            }

            // Zero profit, or a loss with zero or negative net, has no meaningful ratio, so "N/A"
            // is shown.
            lucro == 0.0 || (liquido == 0.0 && lucro <= 0.0) -> {
                null
            }

            lucro < 0.0 && liquido <= 0.0 -> {
                null
            }

            else -> {
                // For example, profit 250 over net 1000 gives 0.25, shown as "25.0%". Profit −200
                // over net 1000 gives "-20.0%". The format uses the default locale, so the decimal
                // separator follows the device.
                lucro / liquido
            }
        }

        binding.margem.setText(margemLucro?.let { "%.1f%%".format(100 * it) } ?: "N/A")

        // "N/A" is treated as zero here, so it gets the neutral colour.
        val value = margemLucro ?: 0.0

        when {
            value > 0.0 -> {
                binding.margem.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.verde
                    )
                )
                binding.textMargem.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.verde
                    )
                )
                binding.infoMargem.setImageResource(
                    R.drawable.info_verde
                )
            }

            value < 0.0 -> {
                binding.margem.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.vermelho
                    )
                )
                binding.textMargem.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.vermelho
                    )
                )
                binding.infoMargem.setImageResource(
                    R.drawable.info_vermelho
                )
            }

            else -> {
                binding.margem.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColor
                    )
                )
                binding.textMargem.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColor
                    )
                )
                binding.infoMargem.setImageResource(
                    R.drawable.info
                )
            }
        }
    }

    /**
     * ROAS and ROI both show revenue divided by ad spend. With no ad spend, both show "N/A" in
     * red.
     */
    private fun calcularROASeROI() {
        // Unlike the other parsers, this regex drops the minus, so a negative amount is read as
        // its absolute value.
        val faturamentoStr = binding.faturamento.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.]"), "")

        val anunciosStr = binding.anuncios.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.]"), "")

        val faturamento = faturamentoStr.toDoubleOrNull() ?: 0.0
        val anuncios = anunciosStr.toDoubleOrNull() ?: 0.0


        if (anuncios == 0.0) {
            binding.roas.setText("N/A")
            binding.roi.setText("N/A")

            binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))

            binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))

            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)
        } else {
            // For example, revenue 3000 over ads 1200 gives "2.50" in green, while 800 over 1000
            // gives "0.80" in red. The threshold is a ratio of 1.0.
            val resultado = faturamento / anuncios
            val resultadoStr = "%.2f".format(resultado)

            binding.roas.setText(resultadoStr)
            binding.roi.setText(resultadoStr)

            if (resultado >= 1.0) {
                // Maior ou igual a 1: verde
                binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoRoas.setImageResource(R.drawable.info_verde)

                binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoRoi.setImageResource(R.drawable.info_verde)
            } else {
                // Negativo ou menor que 1: vermelho
                binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.infoRoas.setImageResource(R.drawable.info_vermelho)

                binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.infoRoi.setImageResource(R.drawable.info_vermelho)
            }
        }
    }

    /**
     * Lazily bound on first use, which needs the fragment to be attached at that moment.
     */
    private val sharedPrefs by lazy {
        requireContext().getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Returns an empty list when nothing is stored or the JSON does not parse. A null parse result
     * fails the !! check and is caught the same way.
     */
    private fun carregarProdutos(): List<Produto> {
        val json = sharedPrefs.getString("produtos", null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<Produto>>() {}.type
            Gson().fromJson<List<Produto>>(json, type)!!
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Builds the pt-BR currency format on each call, with the symbol forced to "R$". Negatives are
     * formatted as their absolute value with a leading "-", so −1234.5 becomes "-R$ 1.234,50",
     * with the minus where the parsers above keep it.
     */
    private fun formatarParaBR(valor: Double): String {
        val formatBR = (NumberFormat.getCurrencyInstance(Locale("pt", "BR")) as DecimalFormat).apply {
            val dfs = decimalFormatSymbols.apply {
                currencySymbol = "R$"
            }
            decimalFormatSymbols = dfs
        }

        return if (valor < 0) {
            "-" + formatBR.format(-valor).trim()
        } else {
            formatBR.format(valor).trim()
        }
    }

    /**
     * Creates the binding that the binding property reads until onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEsseMesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Draws one of the small source donuts. A positive percentage gives a blue arc, a 0.8 gap, the
     * remaining background and an empty entry. With 100 the chart sees 100, 0.8, 0 and 0, which is
     * a nearly full blue ring with a thin gap.
     */
    private fun graphFont(chart: PieChart, porcentagem: Float, context: Context) {
        val azul = ContextCompat.getColor(context, R.color.azul)
        val bgRosca = ContextCompat.getColor(context, R.color.bgRosca)
        val bgItens = ContextCompat.getColor(context, R.color.bgItens)

        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        if (porcentagem > 0f) {
            entries.add(PieEntry(porcentagem))
            colors.add(azul)
            entries.add(PieEntry(0.8f))
            colors.add(bgItens)
            entries.add(PieEntry(100f - porcentagem))
            colors.add(bgRosca)
            entries.add(PieEntry(0f))
            colors.add(bgItens)
        } else {
            // Zero or a negative percentage leaves only the background ring.
            entries.add(PieEntry(100f))
            colors.add(bgRosca)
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
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            holeRadius = 65f
            rotationAngle = 100f
            invalidate()
        }
    }

    /**
     * Restores the sixteen saved field texts, with empty text when a key is missing. Revenue and
     * sales total are not among them; those come from EstadoStorageEsse.
     */
    private fun loadTexts() {
        val prefs = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)

        binding.anuncios.setText(prefs.getString("anunciosEsse", ""))
        binding.roi.setText(prefs.getString("roiEsse", ""))
        binding.roas.setText(prefs.getString("roasEsse", ""))
        binding.lucro.setText(prefs.getString("lucroEsse", ""))
        binding.liquido.setText(prefs.getString("liquidoEsse", ""))
        binding.pendente.setText(prefs.getString("pendenteEsse", ""))
        binding.margem.setText(prefs.getString("margemEsse", ""))
        binding.reembolsadas.setText(prefs.getString("reembolsadasEsse", ""))
        binding.chargeBackVendas.setText(prefs.getString("chargeBackVendasEsse", ""))
        binding.chargeBack.setText(prefs.getString("chargeBackEsse", ""))
        binding.devolvidas.setText(prefs.getString("devolvidasEsse", ""))
        binding.reembolso.setText(prefs.getString("reembolsoEsse", ""))
        binding.arpu.setText(prefs.getString("arpuEsse", ""))
        binding.imposto.setText(prefs.getString("impostoEsse", ""))
        binding.produtos.setText(prefs.getString("produtosEsse", ""))
        binding.taxas.setText(prefs.getString("taxasEsse", ""))
    }

    /**
     * Writes the same sixteen keys that loadTexts reads, asynchronously through apply.
     */
    private fun saveTexts() {
        val editor: SharedPreferences.Editor =
            requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()

        editor.putString("anunciosEsse", binding.anuncios.text.toString())
        editor.putString("roiEsse", binding.roi.text.toString())
        editor.putString("roasEsse", binding.roas.text.toString())
        editor.putString("lucroEsse", binding.lucro.text.toString())
        editor.putString("liquidoEsse", binding.liquido.text.toString())
        editor.putString("pendenteEsse", binding.pendente.text.toString())
        editor.putString("margemEsse", binding.margem.text.toString())
        editor.putString("reembolsadasEsse", binding.reembolsadas.text.toString())
        editor.putString("chargeBackVendasEsse", binding.chargeBackVendas.text.toString())
        editor.putString("chargeBackEsse", binding.chargeBack.text.toString())
        editor.putString("devolvidasEsse", binding.devolvidas.text.toString())
        editor.putString("reembolsoEsse", binding.reembolso.text.toString())
        editor.putString("arpuEsse", binding.arpu.text.toString())
        editor.putString("impostoEsse", binding.imposto.text.toString())
        editor.putString("produtosEsse", binding.produtos.text.toString())
        editor.putString("taxasEsse", binding.taxas.text.toString())
        editor.apply()
    }

    /**
     * Saves on every pause, so the last edits survive leaving the screen or recreating the view.
     */
    override fun onPause() {
        super.onPause()
        saveTexts()
    }

    /**
     * The order of setup matters: saved text first, then the adapters and their restored state,
     * then the watchers, and only after that the chart restore and the calculations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any watcher exists, so restoring the text triggers no calculations. The
        // pending, refund and ARPU values loaded here are replaced by
        // atualizarRelacionadosAoFaturamento further down.
        loadTexts()

        // LiveData delivers to an observer only once the view lifecycle is started, so a held
        // revenue value arrives after every watcher below is attached, and it triggers them.
        viewModel.revenue.observe(viewLifecycleOwner) { value ->
            binding.faturamento.setText(formatarParaBR(value))
        }

        viewModelAnuncio.sucesso.observe(viewLifecycleOwner) { value ->
            val textAnuncio = formatarParaBR(value)
            binding.anuncios.setText(textAnuncio)
        }

        addMoneyMask(binding.faturamento)
        addMoneyMask(binding.anuncios)
        addMoneyMask(binding.liquido)
        addMoneyMask(binding.imposto)
        addMoneyMask(binding.taxas)
        addMoneyMask(binding.reembolsadas)
        addMoneyMask(binding.chargeBackVendas)
        addMoneyMask(binding.devolvidas)
        addMoneyMask(binding.pendente)
        addMoneyMask(binding.arpu)

        formatCurrencyInput(binding.roas)
        formatCurrencyInput(binding.roi)

        // Both adapters are given the same product list.
        val produtos = carregarProdutos()
        val vendasAdapter = VendasAdapterEsse(produtos)
        val faturamentoAdapter = FaturaAdapterEsse(produtos)

        binding.vendasProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.vendasProducts.adapter = vendasAdapter
        binding.faturamentoProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.faturamentoProducts.adapter = faturamentoAdapter

        // Destructures the stored state into the saved rows, the sales total text and the revenue
        // text.
        val (listaSalva, textoTotal, textoFaturamento) = EstadoStorageEsse.carregarEstadoEsse(requireContext())

        if (listaSalva.isNotEmpty()) {
            vendasAdapter.restaurarEstadoEsse(listaSalva)
            faturamentoAdapter.restaurarEstadoEsse(listaSalva)
        }

        // Set before the watchers below are added, so restoring these does not recompute or
        // re-save the adapters.
        binding.total.setText(textoTotal)
        binding.faturamento.setText(textoFaturamento)

        // On each change to the sales total, the sales adapter updates first. Its ordering is then
        // passed to the revenue adapter, and both states are saved.
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val total = s.toString().toFloatBR()
                vendasAdapter.atualizarValores(total)

                val ordenacao = vendasAdapter.getOrdenacao()
                val faturamento = binding.faturamento.text.toString().toFloatBR()
                faturamentoAdapter.atualizarValores(faturamento, ordenacao)

                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // On each change to revenue, the revenue adapter is updated using the sales adapter's
        // proportions, and the state is saved.
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val faturamento = s.toString().toFloatBR()
                val proporcoes = vendasAdapter.getProporcoes()
                faturamentoAdapter.atualizarValores(faturamento, proporcoes)
                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Sets up the main donut with a 1% slice before restoreState draws the stored slice.
        setupPieChart()
        // Sets total again from the chart prefs when no adapter state was restored or the text
        // differs, which fires the total watcher above and saves adapter state. It must stay before
        // setupEditTextListener, or the restored slice would be re-randomised.
        restoreState()
        setupEditTextListener()

        // All four source donuts are drawn as full rings.
        graphFont(binding.graphFonte, 100f, requireContext())
        graphFont(binding.graphSrc, 100f, requireContext())
        graphFont(binding.graphPosition, 100f, requireContext())
        graphFont(binding.graphPais, 100f, requireContext())

        // Fills the derived fields once from the restored text, since the watchers set up by
        // textWatcher have not yet fired.
        calcularLucro()
        calcularMargemLucro()
        atualizarRelacionadosAoFaturamento()
        calcularLiquido()
        calcularROASeROI()
        // These watchers run last, so none of the setText calls above triggers them.
        textWatcher()
    }

    /**
     * Member extension that parses pt-BR numbers such as "1.234,5" into 1234.5f. Text that still
     * fails to parse after the swap gives 0f.
     */
    fun String.toFloatBR(): Float {
        return this.replace(".", "") // remove separador de milhar
            .replace(",", ".")       // troca vírgula decimal por ponto
            .toFloatOrNull() ?: 0f
    }

    // Salva o estado sempre que mudar
    private fun salvarEstado(
        vendasAdapter: VendasAdapterEsse,
        faturamentoAdapter: FaturaAdapterEsse
    ) {
        // Persists the combined adapter state along with the current sales total and revenue text.
        val listaAtual = vendasAdapter.getEstadoComFaturamentoEsse(faturamentoAdapter)
        val total = binding.total.text.toString()
        val faturamento = binding.faturamento.text.toString()

        EstadoStorageEsse.salvarEstadoEsse(requireContext(), listaAtual, total, faturamento)
    }

    /**
     * Attaches the chain of recalculations. No watcher listens to profit, margin, pending, refund
     * or ARPU, so setting those fields ends the chain.
     */
    private fun textWatcher() {
        fun onChanged() {
            calcularLiquido()
        }

        // Uses onTextChanged, so the calculations run while the edit is still in progress, before
        // afterTextChanged.
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                atualizarRelacionadosAoFaturamento()
                calcularLiquido()
                calcularROASeROI()
            }
        })
        // Net changes, whether typed or written by calcularLiquido, update profit and, through it,
        // margin.
        binding.liquido.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
            }
        })

        // Ad spend affects both profit and the ROAS/ROI ratio.
        binding.anuncios.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
                calcularROASeROI()
            }
        })

        // Fee and tax edits go through the local onChanged, which recomputes net and, from there,
        // profit and margin.
        binding.taxas.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onChanged()
            }
        })
        binding.imposto.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onChanged()
            }
        })

        calcularLucro()
        calcularMargemLucro()
    }



    /**
     * Reads the saved sales total text and slice. The slice defaults to 1% when none has been
     * saved.
     */
    private fun restoreState() {
        val prefs = requireContext().getSharedPreferences(GRAFICO_ESSE, Context.MODE_PRIVATE)
        val total = prefs.getString(TOTAL_ESSE, "") ?: ""
        val fatia = prefs.getFloat(FATIA_ESSE, 1f)
        // Set again only when no sales rows were restored or it differs from the total restored
        // with them, so the adapters' watcher does not overwrite a restored state.
        if (binding.vendasProducts.adapter?.itemCount == 0 || binding.total.text.toString() != total) {
            binding.total.setText(total)
        }
        // Draws the saved slice, so the chart matches what was shown before the view was
        // recreated.
        updatePieChart(fatia)
    }

    /**
     * Stores the total text together with its slice, so restoreState can draw the same slice again
     * later.
     */
    private fun saveState(text: String, percent: Float) {
        requireContext().getSharedPreferences(GRAFICO_ESSE, Context.MODE_PRIVATE)
            .edit().putString(TOTAL_ESSE, text).putFloat(FATIA_ESSE, percent).apply()
    }

    /**
     * Any change to the sales total draws a new whole-number slice: 1–20% with a 95% chance,
     * otherwise 21–40%.
     */
    private fun setupEditTextListener() {
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val random = Math.random()
                val fatia = if (random < 0.95) {
                    (1..20).random().toFloat()
                } else {
                    (21..40).random().toFloat()
                }
                // Saves before redrawing, so the stored slice is the one on screen.
                saveState(s.toString(), fatia)
                updatePieChart(fatia)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Sets the fixed chart options once. updatePieChart later replaces only the data and the
     * rotation.
     */
    private fun setupPieChart() {
        val chart = binding.pieChart
        chart.apply {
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
        updatePieChart(1f)
    }

    /**
     * Draws the slice as four entries summing to 100: the rest in blue, a 0.5 gap, the slice in
     * light blue, and another 0.5 gap. It then places the two percentage labels at their arcs.
     */
    private fun updatePieChart(percent: Float) {
        val context = requireContext()
        val azulProgresso = ContextCompat.getColor(context, R.color.azul)
        val azulRosca = ContextCompat.getColor(context, R.color.azulClaro)
        val bgItens = ContextCompat.getColor(context, R.color.bgItens)

        // For example, a percent of 10 leaves a rest of 89, since 89 + 0.5 + 10 + 0.5 = 100.
        val restante = 100f - percent - 0.5f - 0.5f

        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        // At 99% or more the rest would be zero or negative, so its entry is left out.
        if (restante > 0f) {
            entries.add(PieEntry(restante))
            colors.add(azulProgresso)
        }
        entries.add(PieEntry(0.5f)); colors.add(bgItens)
        entries.add(PieEntry(percent)); colors.add(azulRosca)
        entries.add(PieEntry(0.5f)); colors.add(bgItens)

        val dataSet = PieDataSet(entries, "").apply {
            sliceSpace = 0f
            setColors(colors)
            setDrawValues(false)
        }

        binding.pieChart.apply {
            data = PieData(dataSet)
            invalidate()
            // An angle of 270 degrees starts the first entry at the top, and entries run
            // clockwise.
            rotationAngle = 270f
        }

        // Atribui texto
        val fatiaLabel = if (percent < 0.01f) 0f else percent
        // Tiny values below 0.01 are shown as 0, and the visibility lines below then hide their
        // labels.
        val restanteLabel = if (restante < 0.01f) 0f else restante
        binding.labelFatia.text = "%.2f%%".format(fatiaLabel)
        binding.labelBase.text = "%.2f%%".format(restanteLabel)

        binding.labelFatia.visibility = if (fatiaLabel > 0f) View.VISIBLE else View.GONE
        binding.labelBase.visibility = if (restanteLabel > 0f) View.VISIBLE else View.GONE

        // Agora recalcula após a view ser medida
        labelJob?.cancel()
        // Cancels the previous placement so a slower job cannot move the labels to an old angle.
        labelJob = viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the view lifecycle reaches STARTED, so the labels are
            // re-placed after the screen returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(50) // pequeno delay para garantir o layout (alternativa: OnGlobalLayoutListener)
                // _binding is used because the view may be gone by the time the delay ends.
                _binding?.let { binding ->
                    val fatia = percent
                    val radius = binding.rodaFrame.width / 2f
                    val baseRadius = radius * 0.98f // um pouco para dentro

                    val restante = 100f - fatia - 0.5f - 0.5f
                    val arcoResto = restante * 3.6f

                    // The angle points to the middle of the rest arc. A rest of 89 gives 270 +
                    // 44.5 × 3.6 = 430.2°.
                    val anguloResto = 270f + (restante / 2f) * 3.6f
                    // The slice's middle lies after the rest arc and the first 0.5 gap, which is
                    // 1.8°. A slice of 10 gives 270 + 320.4 + 1.8 + 18 = 610.2°. Angles above 360
                    // wrap around through cos and sin.
                    val anguloFatia = 270f + arcoResto + (1.8f) + (fatia / 2f) * 3.6f

                    if (restante > 0f) positionLabelPolar(binding.labelBase, anguloResto, baseRadius)
                    if (fatia > 0f) positionLabelPolar(binding.labelFatia, anguloFatia, baseRadius)
                }
            }
        }
    }

    /**
     * Places the label's centre on a circle around the middle of rodaFrame. Screen y grows
     * downward, so growing angles turn clockwise, as the chart does.
     */
    fun positionLabelPolar(label: TextView, angleDegrees: Float, baseRadius: Float) {
        val centerX = binding.rodaFrame.width / 2f
        val centerY = binding.rodaFrame.height / 2f

        val radian = Math.toRadians(angleDegrees.toDouble())

        // The label sits at 75% of baseRadius, which is 0.735 of the frame's half-width.
        val distanceFromCenter = baseRadius * 0.75f // ou ajuste conforme seu layout

        // Half the label's size is subtracted so its centre, not its top-left corner, lands on the
        // point. This needs the label to have already been measured.
        val x = (centerX + distanceFromCenter * cos(radian)).toFloat() - label.width / 2
        val y = (centerY + distanceFromCenter * sin(radian)).toFloat() - label.height / 2

        label.x = x
        label.y = y
    }
}
