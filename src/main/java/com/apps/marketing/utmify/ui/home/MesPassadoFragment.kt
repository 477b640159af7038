/*
 * Runs a dashboard of last month's sales figures in which money fields hold Brazilian-formatted
 * currency text. Each calculation parses those texts back to numbers and writes results into other
 * fields. TextWatchers chain the calculations: taxas and imposto lead to calcularLiquido, then
 * calcularLucro, then calcularMargemLucro, while faturamento and anuncios also refresh ROAS/ROI
 * and faturamento re-rolls the random pendente and reembolso figures. Two RecyclerView adapters
 * built from stored products are rescaled when total or faturamento changes, and their state is
 * saved after each change. A donut chart gets a random slice on every total edit, and a coroutine
 * places its labels once layout has run; field texts are saved in onPause and reloaded before any
 * watcher is attached.
 */
package com.apps.marketing.utmify.ui.home

import android.annotation.SuppressLint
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
import com.apps.marketing.utmify.adapter.passado.EstadoStoragePassado
import com.apps.marketing.utmify.adapter.passado.FaturaAdapterPassado
import com.apps.marketing.utmify.adapter.passado.VendasAdapterPassado
import com.apps.marketing.utmify.databinding.FragmentMesPassadoBinding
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
import kotlin.math.max
import kotlin.math.sin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the view binding only between onCreateView and onDestroyView, so every helper here that
 * touches binding must run inside that window.
 */
class MesPassadoFragment : BaseFragment() {

    /**
     * Both view models are scoped to the activity, so the values observed in onViewCreated come
     * from instances the activity shares.
     */
    private val viewModel: FaturamentoViewModel by activityViewModels()
    private val viewModelAnuncio: AnuncioViewModel by activityViewModels()
    private var _binding: FragmentMesPassadoBinding? = null
    /** The label placement launched by the latest updatePieChart; the next call cancels it. */
    private var labelJob: Job? = null
    /**
     * Throws when _binding is null, which is why the label coroutine reads _binding directly
     * instead.
     */
    private val binding get() = _binding!!
    private var adapter: VendasAdapterPassado? = null
    /**
     * Preference file and keys used only by saveState and restoreState for the chart's total text
     * and slice percentage.
     */
    private val GRAFICOPASSADO = "grafico_passado"
    private val TOTALPASSADO = "total_passado"
    private val FATIAPASSADO = "fatia_passado"
    /**
     * Lazy, so requireContext runs on first read and that read must happen while the fragment is
     * attached; this file holds the products JSON read by carregarProdutos.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        requireContext().getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Parses with the same rule used across the file: drop thousands dots, turn the decimal comma
     * into a dot, then remove everything but digits, dots and minus, so "R$ 1.234,56" becomes
     * 1234.56; text that still fails to parse counts as 0.0.
     */
    private fun atualizarRelacionadosAoFaturamento() {
        val rawFaturamento = binding.faturamento.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val rawTotal = binding.total.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        val faturamento = rawFaturamento.toDoubleOrNull() ?: 0.0
        val compras = rawTotal.toDoubleOrNull() ?: 0.0

        // Pendente (variação aleatória de -5% até +5% do faturamento)
        val variacaoPendente = (Math.random() * 0.1 - 0.05) // -0.05 a +0.05
        // For example faturamento 1000 with a variation of 0.03 gives 1030; the max clamps a
        // negative faturamento to zero when shown.
        val pendente = faturamento + (faturamento * variacaoPendente)
        binding.pendente.setText(formatarParaBR(max(pendente, 0.0)))

        // Reembolso: 75% no intervalo de 0 a 10%, 25% no intervalo de 10 a 21%
        val chance = Math.random()
        // For example, with faturamento 1000 there is a 75% chance of a reembolso between 0 and 100
        // and a 25% chance of one between 100 and 210. The same value fills both reembolsadas and
        // devolvidas.
        val percentualReembolso = when {
            chance < 0.75 -> Math.random() * 0.10           // 0% a 10%
            else -> 0.10 + (Math.random() * 0.11)           // 10% a 21%
        }
        val reembolso = faturamento * percentualReembolso
        binding.reembolsadas.setText(formatarParaBR(reembolso))
        binding.devolvidas.setText(formatarParaBR(reembolso))

        // Reembolso (%) = (valor devolvido / faturamento) * 100
        val reembolsoPercentual = if (faturamento > 0) (reembolso / faturamento) * 100 else 0.0
        binding.reembolso.setText(String.format("%.1f%%", reembolsoPercentual))

        // ARPU = faturamento / quantidade de compras
        val arpu = if (compras > 0) (faturamento / compras) else 0.0
        binding.arpu.setText(formatarParaBR(arpu))
    }

    /**
     * The result can be negative, for example faturamento 100 with taxas 80 and imposto 50 gives
     * -30, which formatarParaBR writes with a leading minus.
     */
    private fun calcularLiquido() {
        val faturamento = binding.faturamento.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val taxas = binding.taxas.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val imposto = binding.imposto.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        // Cálculo do líquido
        val liquido = when {
            // A zero faturamento forces líquido to zero even when taxas or imposto are filled in.
            faturamento == 0.0 -> 0.0
            taxas == 0.0 && imposto == 0.0 -> faturamento
            else -> faturamento - taxas - imposto
        }

        // Formatação
        val liquidoFormatado = formatarParaBR(liquido)
        // Once textWatcher has attached the liquido watcher, this write fires it and calcularLucro
        // runs again, so lucro is computed twice per change.
        binding.liquido.setText(liquidoFormatado)

        calcularLucro()
    }

    /**
     * Lucro is líquido minus anúncios, both parsed with the minus kept, so "-R$ 50,00" reads as
     * -50; 850 minus 300 gives 550 in green, a negative result turns red and exactly zero uses the
     * neutral text color.
     */
    private fun calcularLucro() {
        val liquido = binding.liquido.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val anuncios = binding.anuncios.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val lucro = liquido - anuncios

        // Formatação
        val lucroFormatado = formatarParaBR(lucro)
        binding.lucro.text = lucroFormatado

        // Cores dinâmicas
        when {
            lucro > 0.0 -> {
                binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoLucro.setImageResource(R.drawable.info_verde)
            }
            lucro < 0.0 -> {
                binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.infoLucro.setImageResource(R.drawable.info_vermelho)
            }
            else -> {
                binding.lucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                binding.textLucro.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                binding.infoLucro.setImageResource(R.drawable.info)
            }
        }

        // Chaining here keeps margem in step with every lucro update, including the ones fired by
        // the liquido watcher.
        calcularMargemLucro()
    }

    private fun calcularMargemLucro() {
        val liquidoRaw = binding.liquido.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")

        // The minus is stripped here and restored from whether the shown text contains one, so
        // lucro keeps its sign.
        val lucroRaw = binding.lucro.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace("R$", "")
            .replace("-", "")
            .replace(Regex("[^\\d.-]"), "")

        val liquido = liquidoRaw.toDoubleOrNull() ?: 0.0
        val isLucroNegativo = binding.lucro.text.toString().contains("-")
        val lucro = (lucroRaw.toDoubleOrNull() ?: 0.0).let { if (isLucroNegativo) -it else it }

        // Cálculo da porcentagem (null quando a margem não se aplica)
        val margem: Double? = when {
            liquido == 0.0 && lucro > 0.0 -> 1.0
            lucro == 0.0 || (liquido == 0.0 && lucro <= 0.0) -> null
            lucro < 0.0 && liquido <= 0.0 -> null
            else -> lucro / liquido
        }

        if (margem == null) {
            binding.margem.text = "N/A"
            binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            binding.infoMargem.setImageResource(R.drawable.info)
            return
        }

        // Formatação para 1 casa decimal com %
        val porcentagemFormatada = String.format("%.1f%%", margem * 100)
        binding.margem.text = porcentagemFormatada

        // Cores
        when {
            margem > 0.0 -> {
                binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoMargem.setImageResource(R.drawable.info_verde)
            }
            margem < 0.0 -> {
                binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
                binding.infoMargem.setImageResource(R.drawable.info_vermelho)
            }
            else -> {
                binding.margem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                binding.textMargem.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                binding.infoMargem.setImageResource(R.drawable.info)
            }
        }
    }

    /**
     * Builds a fresh pt-BR currency formatter on each call and forces the symbol to R$.
     */
    private fun formatarParaBR(valor: Double): String {
        val formatter = NumberFormat.getCurrencyInstance(Locale("pt", "BR")) as DecimalFormat
        val symbols = formatter.decimalFormatSymbols
        symbols.currencySymbol = "R$"
        formatter.decimalFormatSymbols = symbols

        // Negatives are formatted on their absolute value and prefixed with a plain minus, giving
        // "-R$ 50,00" for -50; the parsers in this class find that minus through the text.
        return if (valor < 0) {
            "-" + formatter.format(-valor).trim()
        } else {
            formatter.format(valor).trim()
        }
    }

    /**
     * Unlike the other parsers, this regex drops the minus, so a negative faturamento or anúncios
     * reads as its absolute value.
     */
    private fun calcularROASeROI() {
        val faturamento = binding.faturamento.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.]"), "")
            .toDoubleOrNull() ?: 0.0

        val anuncios = binding.anuncios.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.]"), "")
            .toDoubleOrNull() ?: 0.0

        // With no ad spend there is no ratio, so both fields show N/A in red.
        if (anuncios == 0.0) {
            binding.roas.text = "N/A"
            binding.roi.text = "N/A"
            binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.vermelho))
            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)
            return
        }

        // ROAS and ROI both receive faturamento divided by anúncios, for example 1000 over 400
        // gives 2.50 in green and 300 over 400 gives 0.75 in red; 1.0 or above counts as green.
        val valor = faturamento / anuncios
        val formatado = String.format("%.2f", valor)
        binding.roas.text = formatado
        binding.roi.text = formatado

        // Cores baseadas no resultado
        when {
            valor >= 1.0 -> {
                binding.roas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textRoas.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoRoas.setImageResource(R.drawable.info_verde)
                binding.roi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.textRoi.setTextColor(ContextCompat.getColor(requireContext(), R.color.verde))
                binding.infoRoi.setImageResource(R.drawable.info_verde)
            }
            else -> {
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
     * Returns an empty list when the key is missing or the stored JSON throws while parsing, so
     * the adapters below always get a list.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMesPassadoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding here is what the null check in the label coroutine guards against;
     * viewLifecycleOwner's scope is cancelled with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Saving on pause means loadTexts restores whatever the fields showed when the fragment last
     * paused.
     */
    override fun onPause() {
        super.onPause()
        saveTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading runs before any watcher or mask is attached, so restoring these texts triggers
        // no calculation.
        loadTexts()

        // LiveData delivers only once the view lifecycle is STARTED, which is after every watcher
        // below is attached, so a held value replaces the restored text and runs the whole
        // recalculation chain.
        viewModel.chargebacks.observe(viewLifecycleOwner) { total ->
            binding.faturamento.setText(formatarParaBR(total))
        }

        viewModelAnuncio.selecionado.observe(viewLifecycleOwner) { valor ->
            val formatted = formatarParaBR(valor)
            binding.anuncios.setText(formatted)
        }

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

        // Products are read once per view, and both adapters share the same list.
        val produtos = carregarProdutos()

        val vendasAdapter = VendasAdapterPassado(produtos)
        val faturamentoAdapter = FaturaAdapterPassado(produtos)

        // Configura os RecyclerViews
        binding.vendasProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.vendasProducts.adapter = vendasAdapter

        binding.faturamentoProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.faturamentoProducts.adapter = faturamentoAdapter

        // Restaura estado com nova função
        val (estado, totalSalvo, faturamentoSalvo) = EstadoStoragePassado.carregarEstadoPassado(requireContext())

        // An empty saved state leaves the adapters as built from the product list.
        if (estado.isNotEmpty()) {
            vendasAdapter.restaurarEstadoPassado(estado)
            faturamentoAdapter.restaurarEstadoPassado(estado)
        }

        // These texts are set before their watchers are added, so restoring them neither rescales
        // the adapters nor saves state again.
        binding.total.setText(totalSalvo)
        binding.faturamento.setText(faturamentoSalvo)

        // Atualiza Vendas quando Total muda
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Vendas are rescaled to the new total first because the faturamento adapter is
                // then fed the ordering vendas produces.
                val total = s.toString().toFloatBR()

                vendasAdapter.atualizarValores(total)

                val ordenacaoPassado = vendasAdapter.getOrdenacao()
                val totalFaturamentoPassado = binding.faturamento.text.toString().toFloatBR()
                faturamentoAdapter.atualizarValores(totalFaturamentoPassado, ordenacaoPassado)

                // Saving after every change keeps the stored adapter state, total and faturamento
                // consistent with one another.
                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Atualiza Faturamento quando Faturamento muda
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Faturamento is spread across the same proportions the vendas adapter currently
                // holds.
                val totalFaturado = s.toString().toFloatBR()

                // Aqui usamos as proporções do Vendas para refleti-las no Faturamento
                val proporcoesPassado = vendasAdapter.getProporcoes()
                faturamentoAdapter.atualizarValores(totalFaturado, proporcoesPassado)

                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        setupPieChart()
        // restoreState runs before setupEditTextListener, so putting the saved total back fires
        // only the adapter watcher and not the random slice picker; the saved slice is then drawn
        // instead.
        restoreState()
        setupEditTextListener()
        // A value of 100 draws each of these four rings full.
        graphFont(binding.graphFonte, 100f, requireContext())
        graphFont(binding.graphSrc, 100f, requireContext())
        graphFont(binding.graphPosition, 100f, requireContext())
        graphFont(binding.graphPais, 100f, requireContext())

        // Recomputes every derived field from the restored texts before watchers exist;
        // atualizarRelacionadosAoFaturamento re-rolls its random values each time the view is
        // created.
        calcularLucro()
        calcularMargemLucro()
        atualizarRelacionadosAoFaturamento()
        calcularLiquido()
        calcularROASeROI()
        textWatcher()
    }

    /**
     * Adds new listeners on each call, so it must run once per view or every change would be
     * handled more than once.
     */
    private fun textWatcher() {
        calcularLucro()
        calcularMargemLucro()

        // Shared by taxas and imposto, since either one only changes líquido and what follows from
        // it.
        val textWatcherGeral = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLiquido()
            }
        }

        // This is a second watcher on faturamento. onTextChanged runs before the afterTextChanged
        // of the adapter watcher above. Every keystroke re-rolls the random pendente and reembolso
        // figures.
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                atualizarRelacionadosAoFaturamento()
                calcularLiquido()
                calcularROASeROI()
            }
        })

        // Fires both on typing and when calcularLiquido writes its result, so lucro and margem
        // always follow líquido.
        binding.liquido.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?
            ) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
            }

        })

        // Also fired by the selecionado observer writing anúncios, so new ad spend updates lucro,
        // margem and ROAS/ROI.
        binding.anuncios.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calcularLucro()
                calcularROASeROI()
            }
        })

        binding.taxas.addTextChangedListener(textWatcherGeral)
        binding.imposto.addTextChangedListener(textWatcherGeral)
    }

    private fun loadTexts() {
        // Uses the same file and the same sixteen keys as saveTexts; a missing key restores an
        // empty field.
        val sharedPref = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        binding.anuncios.setText(sharedPref.getString("anunciosPassado", ""))
        binding.roi.setText(sharedPref.getString("roiPassado", ""))
        binding.roas.setText(sharedPref.getString("roasPassado", ""))
        binding.lucro.setText(sharedPref.getString("lucroPassado", ""))
        binding.liquido.setText(sharedPref.getString("liquidoPassado", ""))
        binding.pendente.setText(sharedPref.getString("pendentePassado", ""))
        binding.margem.setText(sharedPref.getString("margemPassado", ""))
        binding.reembolsadas.setText(sharedPref.getString("reembolsadasPassado", ""))
        binding.chargeBackVendas.setText(sharedPref.getString("chargeBackVendasPassado", ""))
        binding.chargeBack.setText(sharedPref.getString("chargeBackPassado", ""))
        binding.devolvidas.setText(sharedPref.getString("devolvidasPassado", ""))
        binding.reembolso.setText(sharedPref.getString("reembolsoPassado", ""))
        binding.arpu.setText(sharedPref.getString("arpuPassado", ""))
        binding.imposto.setText(sharedPref.getString("impostoPassado", ""))
        binding.produtos.setText(sharedPref.getString("produtosPassado", ""))
        binding.taxas.setText(sharedPref.getString("taxasPassado", ""))
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun graphFont(pieChartGrafico: PieChart, porcentagem: Float, context: Context) {
        val colorAzul = ContextCompat.getColor(context, R.color.azul)
        val colorRosca = ContextCompat.getColor(context, R.color.bgRosca)
        val colorBg = ContextCompat.getColor(context, R.color.bgItens)

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // A positive percentage gives a coloured arc, a 0.8 gap, the remainder and a zero-width
        // closing slice. With 100f the remainder is 0, so the ring is one colour with a thin gap.
        // Zero or less gives a single full ring in colorRosca.
        if (porcentagem > 0f) {

            entries.add(PieEntry(porcentagem))
            colors.add(colorAzul)

            entries.add(PieEntry(0.8f))
            colors.add(colorBg)

            entries.add(PieEntry(100f - porcentagem))
            colors.add(colorRosca)

            entries.add(PieEntry(0f))
            colors.add(colorBg)

        } else {
            entries.add(PieEntry(100f))
            colors.add(colorRosca)
        }

        val dataSet = PieDataSet(entries, "").apply {
            setDrawValues(false)
            this.colors = colors
            sliceSpace = 0f
        }

        pieChartGrafico.data = PieData(dataSet)

        pieChartGrafico.setDrawEntryLabels(false)
        pieChartGrafico.description.isEnabled = false
        pieChartGrafico.legend.isEnabled = false

        pieChartGrafico.setTouchEnabled(false)

        pieChartGrafico.isDrawHoleEnabled = true
        // The hole covers the inner 65 percent of the radius and is transparent, turning the pie
        // into a ring.
        pieChartGrafico.holeRadius = 65f
        pieChartGrafico.setHoleColor(Color.TRANSPARENT)
        pieChartGrafico.rotationAngle = 100f

        pieChartGrafico.invalidate()
    }

    private fun saveTexts() {
        // apply writes asynchronously, so a read on the same prefs object right after still sees
        // the new values.
        val sharedPref = requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("anunciosPassado", binding.anuncios.text.toString())
        editor.putString("roiPassado", binding.roi.text.toString())
        editor.putString("roasPassado", binding.roas.text.toString())
        editor.putString("lucroPassado", binding.lucro.text.toString())
        editor.putString("liquidoPassado", binding.liquido.text.toString())
        editor.putString("pendentePassado", binding.pendente.text.toString())
        editor.putString("margemPassado", binding.margem.text.toString())
        editor.putString("reembolsadasPassado", binding.reembolsadas.text.toString())
        editor.putString("chargeBackVendasPassado", binding.chargeBackVendas.text.toString())
        editor.putString("chargeBackPassado", binding.chargeBack.text.toString())
        editor.putString("devolvidasPassado", binding.devolvidas.text.toString())
        editor.putString("reembolsoPassado", binding.reembolso.text.toString())
        editor.putString("arpuPassado", binding.arpu.text.toString())
        editor.putString("impostoPassado", binding.imposto.text.toString())
        editor.putString("produtosPassado", binding.produtos.text.toString())
        editor.putString("taxasPassado", binding.taxas.text.toString())
        editor.apply()
    }

    /**
     * Applies one-time chart styling, then draws a 1 percent slice as a placeholder until
     * restoreState draws the saved one.
     */
    private fun setupPieChart() {
        val chart = binding.pieChart
        chart.setUsePercentValues(false)
        chart.description.isEnabled = false
        chart.setDrawEntryLabels(false)
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.TRANSPARENT)
        chart.setTransparentCircleRadius(0f)
        chart.setTransparentCircleColor(Color.TRANSPARENT)
        chart.setDrawCenterText(false)
        chart.holeRadius = 65f
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        updatePieChart(1f)
    }

    /**
     * A second listener on total: every edit picks a new slice, from 1 to 20 with 95 percent
     * chance and from 21 to 40 otherwise, and saves it with the total so restoreState can redraw
     * it.
     */
    private fun setupEditTextListener() {
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val porcentagemFatia = if (Math.random() < 0.95) {
                    (1..20).random().toFloat()
                } else {
                    (21..40).random().toFloat()
                }
                saveState(s.toString(), porcentagemFatia)
                updatePieChart(porcentagemFatia)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Draws the ring as base, gap, slice, gap; a slice of 15 gives entries 84, 0.5, 15 and 0.5,
     * which sum to 100.
     */
    private fun updatePieChart(fatiaPercentual: Float) {
        val corBase = ContextCompat.getColor(requireContext(), R.color.azul)
        val corFatia = ContextCompat.getColor(requireContext(), R.color.azulClaro)
        val corFundo = ContextCompat.getColor(requireContext(), R.color.bgItens)

        val larguraFundo = 0.5f

        // A slice of 99 or more leaves no positive base, and that entry is then left out.
        val baseRestante = 100f - fatiaPercentual - larguraFundo - larguraFundo

        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        if (baseRestante > 0f) {
            entries.add(PieEntry(baseRestante))
            colors.add(corBase)
        }

        entries.add(PieEntry(larguraFundo))
        colors.add(corFundo)

        entries.add(PieEntry(fatiaPercentual))
        colors.add(corFatia)

        entries.add(PieEntry(larguraFundo))
        colors.add(corFundo)

        val dataSet = PieDataSet(entries, "").apply {
            sliceSpace = 0f
            this.colors = colors
            setDrawValues(false)
        }

        binding.pieChart.data = PieData(dataSet)
        binding.pieChart.invalidate()
        // A rotation of 270 starts the first entry, the base, at the top of the ring, which the
        // label angles below assume.
        binding.pieChart.rotationAngle = 270f

        val labelFatia = binding.labelFatia
        val labelBase = binding.labelBase

        // Values under 0.01 are shown as zero and their label is hidden.
        val fatiaFormatada = if (fatiaPercentual < 0.01f) 0f else fatiaPercentual
        val baseFormatada = if (baseRestante < 0.01f) 0f else baseRestante

        labelFatia.text = String.format("%.2f%%", fatiaFormatada)
        labelBase.text = String.format("%.2f%%", baseFormatada)

        labelFatia.visibility = if (fatiaFormatada > 0f) View.VISIBLE else View.GONE
        labelBase.visibility = if (baseFormatada > 0f) View.VISIBLE else View.GONE

        // Cancelling first stops an older placement from moving the labels after this one.
        labelJob?.cancel()
        labelJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The short delay lets layout give rodaFrame its size; repeatOnLifecycle runs the
                // block again each time the view returns to STARTED.
                delay(50)

                val binding = _binding ?: return@repeatOnLifecycle
                // Takes 98 percent of half the frame width as the ring radius.
                val pieRadius = binding.rodaFrame.width / 2f * 0.98f

                // Ângulos no centro de cada fatia (3,6 graus por ponto percentual)
                val angleBase = baseRestante / 2f * 3.6f + 270f
                val angleFatia = baseRestante * 3.6f + 1.8f + 270f + fatiaPercentual / 2f * 3.6f

                if (baseRestante > 0f)
                    positionLabelPolar(binding.labelBase, angleBase, pieRadius)

                if (fatiaPercentual > 0f)
                    positionLabelPolar(binding.labelFatia, angleFatia, pieRadius)
            }
        }
    }

    /**
     * Angles run clockwise from the right because screen y grows downward; the label is centred on
     * a point at 75 percent of the radius, so with a 400 pixel frame, radius 196 and angle 270 the
     * centre lands at (200, 53).
     */
    internal fun positionLabelPolar(label: TextView, angleDegrees: Float, baseRadius: Float) {
        val centerX = binding.rodaFrame.width / 2f
        val centerY = binding.rodaFrame.height / 2f

        val angleRad = Math.toRadians(angleDegrees.toDouble())
        val adjustedRadius = baseRadius * 0.75f

        val x = (centerX + adjustedRadius * cos(angleRad)).toFloat() - label.width / 2
        val y = (centerY + adjustedRadius * sin(angleRad)).toFloat() - label.height / 2

        // x and y are relative to the label's parent, so placement is right only when that
        // parent's origin matches rodaFrame's.
        label.x = x
        label.y = y
    }

    /**
     * Stores the total text and its slice together so the redrawn chart matches the total it was
     * picked for.
     */
    private fun saveState(total: String, fatia: Float) {
        val prefs = requireContext().getSharedPreferences(GRAFICOPASSADO, Context.MODE_PRIVATE)
        prefs.edit()
            .putString(TOTALPASSADO, total)
            .putFloat(FATIAPASSADO, fatia)
            .apply()
    }

    private fun restoreState() {
        val prefs = requireContext().getSharedPreferences(GRAFICOPASSADO, Context.MODE_PRIVATE)
        val total = prefs.getString(TOTALPASSADO, "") ?: ""
        // Without saved values the total is empty and the slice defaults to 1.
        val fatia = prefs.getFloat(FATIAPASSADO, 1f)

        // Set again only when no sales rows were restored or it differs from the total restored
        // with them, so the adapters' watcher does not overwrite a restored state.
        if (binding.vendasProducts.adapter?.itemCount == 0 || binding.total.text.toString() != total) {
            binding.total.setText(total)
        }
        updatePieChart(fatia)
    }

    /**
     * Combines both adapters into one state and stores it with the current total and faturamento
     * texts, which onViewCreated reads back.
     */
    private fun salvarEstado(vendasAdapter: VendasAdapterPassado, faturamentoAdapter: FaturaAdapterPassado) {
        val estado = vendasAdapter.getEstadoComFaturamentoPassado(faturamentoAdapter)
        val totalPassado = binding.total.text.toString()
        val faturamentoPassado = binding.faturamento.text.toString()

        EstadoStoragePassado.salvarEstadoPassado(requireContext(), estado, totalPassado, faturamentoPassado)
    }

    // Extensão para facilitar conversão para Float
    fun String.toFloatBR(): Float {
        // Only dots and commas are converted, so "1.250,5" gives 1250.5; any other character, such
        // as a currency symbol or space, makes toFloatOrNull fail and yields 0f.
        return this.replace(".", "").replace(",", ".").toFloatOrNull() ?: 0f
    }
}
