/*
 * Shows a screen of sales figures and keeps its derived figures in step with its inputs.
 * Faturamento and anuncios come from two activity-scoped view models, and other fields come from
 * saved preferences. Líquido, lucro, margem, ROAS/ROI, pendente, reembolso and ARPU are recomputed
 * whenever an input field changes; pendente and reembolsadas are drawn at random. Every
 * calculation parses the formatted Brazilian-currency text of other fields, so the fields are the
 * shared state and the order in which TextWatchers are attached decides what reacts. Two product
 * lists built from one stored JSON list follow total and faturamento, and their state is persisted
 * through EstadoStorageOntem. A donut chart shows a random slice kept in its own preferences file.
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
import com.apps.marketing.utmify.adapter.esse.EstadoStorageOntem
import com.apps.marketing.utmify.adapter.esse.FaturaAdapterOntem
import com.apps.marketing.utmify.adapter.esse.VendasAdapterOntem
import com.apps.marketing.utmify.databinding.FragmentOntemBinding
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
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OntemFragment : BaseFragment() {

    /**
     * Holds the binding from onCreateView until onDestroyView clears it; the delayed label
     * placement checks this field rather than binding, so it does nothing once the view is gone.
     */
    private var _binding: FragmentOntemBinding? = null
    /** The label placement launched by the latest updatePieChart; the next call cancels it. */
    private var labelJob: Job? = null
    /**
     * Throws if read outside the onCreateView–onDestroyView window, so every caller must run while
     * the view exists; onPause qualifies because it always comes before onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Preference file name and the two keys under which saveState stores the total text and the
     * chart slice and from which restoreState reads them back.
     */
    private val GRAFICOONTEM = "grafico_ontem"
    private val TOTALONTEM = "tota_onteml"
    private val FATIAONTEM = "fatia_ontem"

    private lateinit var adapter: VendasAdapterOntem

    /**
     * Both view models are scoped to the hosting activity, so their LiveData values are shared
     * with any other fragment of that activity that requests the same types.
     */
    private val viewModel: FaturamentoViewModel by activityViewModels()
    private val viewModelAnuncio: AnuncioViewModel by activityViewModels()

    /**
     * Lazy, so a context is needed only on first use; only carregarProdutos reads it, for the
     * stored product list JSON.
     */
    private val sharedPrefs by lazy {
        requireContext().getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOntemBinding.inflate(inflater, container, false)

        return binding.root
    } //fim do onCreateView

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Persists the plain text of the metric fields on every pause; faturamento and total are
        // not part of it, because salvarEstado stores them through EstadoStorageOntem.
        saveTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the masks and watchers below are attached, so filling fields from
        // preferences triggers no calculation; most computed fields filled here are recalculated
        // further down, and only fields nothing in this class writes, such as taxas, imposto or
        // devolvidas, keep the loaded text.
        loadTexts()

        // LiveData delivers to this observer only once the view lifecycle reaches STARTED, after
        // onViewCreated returns, so a value lands after every watcher is attached and replaces the
        // faturamento text restored from EstadoStorageOntem below.
        viewModel.orders.observe(viewLifecycleOwner) { valor ->
            binding.faturamento.setText(formatarParaBR(valor!!))
        }


        // Same timing: an ad-spend value reaches anuncios after its listener from textWatcher
        // exists, so it recomputes lucro, margem, ROAS and ROI.
        viewModelAnuncio.carregando.observe(viewLifecycleOwner) { gasto ->
            binding.anuncios.setText(formatarParaBR(gasto!!))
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


        // An empty list comes back when nothing is stored or the JSON cannot be parsed; both
        // adapters below receive this same list instance.
        val products = carregarProdutos()

        val vendasAdapter = VendasAdapterOntem( products)
        val faturamentoAdapter = FaturaAdapterOntem( products)

        binding.vendasProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.vendasProducts.adapter = vendasAdapter

        binding.faturamentoProducts.layoutManager =
            LinearLayoutManager(requireContext())
        binding.faturamentoProducts.adapter = faturamentoAdapter

        // RESTAURAR ESTADO AO CRIAR FRAGMENT
        val (estadoRestaurado, totalSalvo, faturamentoSalvo) =
            EstadoStorageOntem.carregarEstadoOntem(requireContext())

        // Restaura o estado dos adapters e os valores nos campos de texto
        if (estadoRestaurado.isNotEmpty()) {
            // A saved state is applied only when non-empty, so on the first run the adapters keep
            // the state they build from the product list alone.
            vendasAdapter.restaurarEstadoOntem(estadoRestaurado)
            faturamentoAdapter.restaurarEstadoOntem(estadoRestaurado)
        }
        // Set before the total and faturamento watchers exist, so restoring these texts neither
        // recalculates the adapters nor saves their state again.
        binding.total.setText(totalSalvo)
        binding.faturamento.setText(faturamentoSalvo)

        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // toFloatBR returns 0f for text containing anything besides digits, separators and
                // a sign, so text carrying the R$ symbol is read as zero here.
                val valorTotal = s.toString().toFloatBR()
                vendasAdapter.atualizarValores(valorTotal)

                // Order matters: getOrdenacao is read only after the sales adapter has taken the
                // new total, and the revenue adapter then receives it together with the current
                // faturamento.
                val ordenados = vendasAdapter.getOrdenacao()
                val valorFaturamento =
                    binding.faturamento.text.toString().toFloatBR()
                faturamentoAdapter.atualizarValores(valorFaturamento, ordenados)

                //salvando estado sempre que o total mudar
                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val valorFaturamento = s.toString().toFloatBR()
                // Unlike the total watcher, this one hands getProporcoes rather than getOrdenacao
                // to the revenue adapter, and the sales adapter is not updated when only
                // faturamento changes.
                val proporcoes = vendasAdapter.getProporcoes()
                faturamentoAdapter.atualizarValores(valorFaturamento, proporcoes)

                //e também salva quando o faturamento muda
                salvarEstado(vendasAdapter, faturamentoAdapter)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Configuração inicial
        setupPieChart()
        // Runs after the total watcher at the top is attached. When no adapter state was restored
        // or the text saved in "grafico_ontem" differs from totalSalvo, its setText on total
        // overwrites it, and it also recomputes and saves the adapters' state. The slice is not
        // re-drawn, because setupEditTextListener is attached only afterwards.
        restoreState()
        setupEditTextListener()

        // A percentage of 100 draws these four charts as an almost fully filled ring with a thin
        // divider.
        graphFont(binding.graphFonte, 100f, requireContext())
        graphFont(binding.graphSrc, 100f, requireContext())
        graphFont(binding.graphPosition, 100f, requireContext())
        graphFont(binding.graphPais, 100f, requireContext())

        // First pass over the values loaded from preferences; calcularLucro already ends by
        // calling calcularMargemLucro, and textWatcher repeats both before attaching its
        // listeners.
        calcularLucro()
        calcularMargemLucro()

        // Order: the randomised faturamento-derived fields first, then liquido (which also
        // refreshes lucro and margem), then ROAS and ROI.
        atualizarRelacionadosAoFaturamento()
        calcularLiquido()
        calcularROASeROI()

        // Attached last, so none of the setText calls made during setup reach these recalculation
        // listeners; later edits and LiveData updates do.
        textWatcher()
    }
    //Fim do onViewCreated

    private fun atualizarRelacionadosAoFaturamento() {
        // Removing every '.' drops thousand separators, ',' becomes the decimal point and the
        // regex strips the currency symbol and spaces but keeps a minus; e.g. "R$ 1.234,56" gives
        // 1234.56, and unparseable text counts as 0.0.
        val faturamentoInput =
            binding.faturamento.text.toString().replace(".", "")
                .replace(",", ".")
        val faturamento =
            faturamentoInput.replace(Regex("[^\\d.-]"), "").toDoubleOrNull()
                ?: 0.0

        val vendasInput =
            binding.total.text.toString().replace(".", "").replace(",", ".")
        val vendas = vendasInput.replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        // Pendente = faturamento com variação aleatória de até ±5%
        val percPend = (Math.random() * 0.10) - 0.05
        val pendente = faturamento + (percPend * faturamento)
        // The clamp to zero only has an effect when faturamento itself is negative.
        binding.pendente.setText(formatarParaBR(pendente.coerceAtLeast(0.0)))

        // 75% de chance de o reembolso ficar até 10% do faturamento
        val reembolso = if (Math.random() < 0.75) {
            faturamento * (Math.random() * 0.10) // 0% até 10%
        } else {
            faturamento * (0.1 + Math.random() * 0.11) // 10% até 21%
        }

        binding.reembolsadas.setText(formatarParaBR(reembolso))

        // % Reembolso
        val percReembolso =
            if (faturamento > 0) reembolso / faturamento * 100 else 0.0
        binding.reembolso.setText("%.1f%%".format(percReembolso))

        // ARPU
        val arpu = if (vendas > 0) faturamento / vendas else 0.0
        binding.arpu.setText(formatarParaBR(arpu))
    }

    private fun calcularLiquido() {
        // liquido is faturamento minus taxas minus imposto, each parsed from its displayed text;
        // e.g. 1000, 50 and 100 give 850, and a zero faturamento always gives 0.
        val faturamento =
            binding.faturamento.text.toString().replace(".", "")
                .replace(",", ".")
                .replace(Regex("[^\\d.-]"), "")
                .toDoubleOrNull() ?: 0.0

        val taxas =
            binding.taxas.text.toString().replace(".", "").replace(",", ".")
                .replace(Regex("[^\\d.-]"), "")
                .toDoubleOrNull() ?: 0.0

        val imposto =
            binding.imposto.text.toString().replace(".", "").replace(",", ".")
                .replace(Regex("[^\\d.-]"), "")
                .toDoubleOrNull() ?: 0.0

        val liquido = when {
            // 1. Se o faturamento for ZERO, o líquido será ZERO.
            faturamento == 0.0 -> 0.0

            // 2. Se o faturamento não for zero E taxas/impostos forem ZERO,
            // o líquido é igual ao faturamento.
            faturamento != 0.0 && taxas == 0.0 && imposto == 0.0 -> faturamento

            // 3. Caso contrário (faturamento não zero e teve taxas/impostos), subtrai.
            else -> faturamento - taxas - imposto
        }

        // Once textWatcher has attached the liquido listener, this setText already runs
        // calcularLucro; the direct call below also covers the setup pass, when no listener
        // exists, so lucro may be computed twice per change.
        binding.liquido.setText(formatarParaBR(liquido))

        calcularLucro()
    }

    private fun calcularLucro() {
        // Profit is liquido minus anuncios, both read back from formatted text; e.g. 850 and 300
        // give 550 in green, a negative result turns the value, caption and info icon red, and
        // exactly zero uses the neutral colour.
        val liquido = binding.liquido.text.toString()
            .replace(".", "").replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val anuncios = binding.anuncios.text.toString()
            .replace(".", "")
            .replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val lucro = liquido - anuncios
        binding.lucro.setText(formatarParaBR(lucro))

        // cores e ícones
        when {
            lucro > 0 -> {
                binding.lucro.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.verde)
                )
                binding.textLucro.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.verde)
                )
                binding.infoLucro.setImageResource(R.drawable.info_verde)
            }

            lucro < 0 -> {
                binding.lucro.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.vermelho)
                )
                binding.textLucro.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.vermelho)
                )
                binding.infoLucro.setImageResource(R.drawable.info_vermelho)
            }

            else -> {
                binding.lucro.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.textColor)
                )
                binding.textLucro.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.textColor)
                )
                binding.infoLucro.setImageResource(R.drawable.info)
            }
        }

        calcularMargemLucro() // já dispara o cálculo da margem
    }

    private fun calcularMargemLucro() {
        val liquido = binding.liquido.text.toString()
            .replace(".", "").replace(",", ".")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        // The minus is stripped while parsing and the sign is restored from whether the text
        // contains '-', which formatarParaBR places in front of negative values; e.g. "-R$ 300,00"
        // gives lucroLimpo -300.
        val lucro = binding.lucro.text.toString()
            .replace(".", "").replace(",", ".")
            .replace("R$", "")
            .replace("-", "")
            .replace(Regex("[^\\d.-]"), "")
            .toDoubleOrNull() ?: 0.0

        val isNegativo = binding.lucro.text.toString().contains("-")
        val lucroLimpo = lucro * (if (isNegativo) -1 else 1)

        //  alias de binding
        val margemView = binding.margem
        val textMargemView = binding.textMargem
        val infoMargemView = binding.infoMargem

        // Margem válida com lucro positivo, ou com lucro negativo sobre líquido positivo
        val margemValida = when {
            // Cases are checked in order: liquido 0 with positive profit shows 100%; zero profit,
            // liquido 0 with no profit, and non-positive liquido with a loss show N/A; everything
            // else is divided, including positive profit over a negative liquido.
            liquido == 0.0 && lucroLimpo > 0.0 -> true  // caso infinito positivo
            lucroLimpo == 0.0 -> false
            liquido == 0.0 && lucroLimpo <= 0.0 -> false
            liquido <= 0.0 && lucroLimpo < 0.0 -> false
            else -> true
        }
        if (!margemValida) {
            // Exibe N/A e reseta cores e ícones
            margemView.text = "N/A"
            margemView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.textColor)
            )
            textMargemView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.textColor)
            )
            infoMargemView.setImageResource(R.drawable.info)
            return
        }

        // Cálculo seguro da margem
        val margemPercent = when {
            // E.g. lucro 550 over liquido 850 gives 64.7% in green, lucro -300 over 1000 gives
            // -30.0% in red, and lucro 50 over liquido -100 gives -50.0% in red.
            liquido == 0.0 && lucroLimpo > 0.0 -> 1.0 // margem infinita positiva → 100%
            else -> lucroLimpo / liquido
        }

        //  Exibe no campo formatado
        margemView.text = "%.1f%%".format(margemPercent * 100)

        // Define cor e ícone
        when {
            margemPercent > 0 -> {
                margemView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.verde)
                )
                textMargemView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.verde)
                )
                infoMargemView.setImageResource(R.drawable.info_verde)
            }

            margemPercent < 0 -> {
                margemView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.vermelho)
                )
                textMargemView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.vermelho)
                )
                infoMargemView.setImageResource(R.drawable.info_vermelho)
            }

            else -> {
                margemView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.textColor)
                )
                textMargemView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.textColor)
                )
                infoMargemView.setImageResource(R.drawable.info)
            }
        }
    }

    private fun calcularROASeROI() {
        // This regex also strips '-', so a negative amount counts as positive here; e.g. "-R$
        // 50,00" reads as 50.
        val faturamento = binding.faturamento.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.]"), "").toDoubleOrNull()
            ?: 0.0
        val anuncios = binding.anuncios.text.toString()
            .replace(".", "").replace(",", ".").replace(Regex("[^\\d.]"), "").toDoubleOrNull()
            ?: 0.0

        // Without ad spend there is no ratio: both fields show N/A in red and the division below
        // is skipped.
        if (anuncios == 0.0) {
            binding.roas.setText("N/A")
            binding.roi.setText("N/A")

            binding.roas.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.roi.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.textRoas.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.textRoi.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)
            return
        }

        // ROI shows the same figure as ROAS; e.g. 1500 over 500 gives 3.00 in green and 400 over
        // 500 gives 0.80 in red, written with the default locale's decimal separator.
        val roas = faturamento / anuncios
        val formatado = "%.2f".format(roas)

        binding.roas.setText(formatado)
        binding.roi.setText(formatado)

        if (roas >= 1) {
            binding.roas.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.verde)
            )
            binding.textRoas.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.verde)
            )
            binding.infoRoas.setImageResource(R.drawable.info_verde)
            binding.roi.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.verde)
            )
            binding.textRoi.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.verde)
            )
            binding.infoRoi.setImageResource(R.drawable.info_verde)
        } else {
            binding.roas.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.textRoas.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.infoRoas.setImageResource(R.drawable.info_vermelho)
            binding.roi.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.textRoi.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vermelho)
            )
            binding.infoRoi.setImageResource(R.drawable.info_vermelho)
        }
    }

    private fun carregarProdutos(): List<Produto> {
        // Products are stored as a JSON array under "produtos"; a missing key means an empty list.
        val json = sharedPrefs.getString("produtos", null) ?: return emptyList()

        return try {
            val type = object : TypeToken<List<Produto>>() {}.type
            // A JSON literal null makes fromJson return null, and the exception that follows is
            // caught below, so that case also ends as an empty list, like any other parse failure.
            Gson().fromJson<List<Produto>>(json, type)!!
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun formatarParaBR(valor: Double): String {
        // Forces the symbol to "R$" and formats negatives as their absolute value prefixed with
        // '-', so the sign is always the first character, which calcularMargemLucro checks; e.g.
        // -1234.5 becomes "-" plus the formatted 1234.5, such as "-R$ 1.234,50". A new formatter
        // is built on every call.
        val formatoBR =
            NumberFormat.getCurrencyInstance(Locale("pt", "BR")) as DecimalFormat
        val simbolos = formatoBR.decimalFormatSymbols

        simbolos.currencySymbol = "R$"
        formatoBR.decimalFormatSymbols = simbolos

        // Se negativo, formata o positivo e adiciona o sinal "-"
        return if (valor < 0) {
            "-" + formatoBR.format(-valor).trim()
        } else {
            formatoBR.format(valor).trim()
        }
    }

    fun String.toFloatBR(): Float {
        // Turns "1.234,56" into 1234.56f; nothing else is stripped, so any other character such as
        // R$, a space or % makes the parse fail, and that result and empty text are both 0f.
        return this
            .replace(".", "")
            .replace(",", ".")
            .toFloatOrNull() ?: 0f
    }

    private fun salvarEstado(
        vendasAdapterOntem: VendasAdapterOntem, faturamentoAdapterOntem: FaturaAdapterOntem
    ) {
        // Snapshots the adapters' combined state with the raw total and faturamento texts, which
        // onViewCreated reads back through EstadoStorageOntem the next time the view is created.
        val estado =
            vendasAdapterOntem.getEstadoComFaturamentoOntem(faturamentoAdapterOntem)
        val total = binding.total.text.toString()
        val faturamento = binding.faturamento.text.toString()
        EstadoStorageOntem.salvarEstadoOntem(requireContext(), estado, total, faturamento)
    }

    private fun graphFont(gráficoRosca: PieChart, porcentagem: Float, context: Context) {
        // Definição das cores
        val corPreenchimento =
            ContextCompat.getColor(context, R.color.azul)
        val corFundo =
            ContextCompat.getColor(context, R.color.bgRosca)
        val corDivisao =
            ContextCompat.getColor(context, R.color.bgItens)

        // Entries are the filled share, a 0.8-wide divider, the remaining share and a zero-sized
        // divider; with 100 they are 100, 0.8, 0 and 0, so the fill covers nearly the whole ring,
        // while 0 or below draws only the background colour.
        val entradas = ArrayList<PieEntry>()
        val cores = ArrayList<Int>()

        if (porcentagem > 0f) {
            // Parte preenchida
            entradas.add(PieEntry(porcentagem))
            cores.add(corPreenchimento)

            // Divisória 1
            entradas.add(PieEntry(0.8f))
            cores.add(corDivisao)

            // Parte vazia
            val vazio = 100f - porcentagem
            entradas.add(PieEntry(vazio))
            cores.add(corFundo)

            // Divisória 2
            entradas.add(PieEntry(0f))
            cores.add(corDivisao)
        } else {
            // Se porcentagem for 0, mostra apenas o círculo de fundo
            entradas.add(PieEntry(100f))
            cores.add(corFundo)
        }

        val dataSet = PieDataSet(entradas, "")
        dataSet.setDrawValues(false)
        dataSet.colors = cores
        dataSet.sliceSpace = 0f

        val data = PieData(dataSet)
        gráficoRosca.data = data

        // ✅ Configurações do gráfico
        gráficoRosca.apply {
            setDrawEntryLabels(false)
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            setHoleRadius(65f)
            // Starts the first entry at 100 degrees; touch is off, so the ring is display-only.
            setRotationAngle(100f)
            invalidate()
        }
    }

    private fun setupPieChart() {
        // Sets the fixed look of the main chart once; data, rotation and labels come from
        // updatePieChart, here with a 1% slice until restoreState applies the saved one.
        val pieChart = binding.pieChart

        pieChart.apply {
            setUsePercentValues(false)
            description.isEnabled = false
            setDrawEntryLabels(false)
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            setTransparentCircleRadius(0f)
            setTransparentCircleColor(Color.TRANSPARENT)
            setDrawCenterText(false)
            setHoleRadius(65f)
            legend.isEnabled = false
            setTouchEnabled(false)
        }

        updatePieChart(1f) // valor inicial
    }

    private fun updatePieChart(fatia: Float) {
        // Builds entries summing to 100: the dark part azul = 100 − fatia − 0.5 − 0.5, a
        // separator, the light slice and another separator; e.g. fatia 15 gives 84, 0.5, 15 and
        // 0.5, and at fatia 99 or more azul is not positive and the dark entry is left out.
        val corAzul = ContextCompat.getColor(requireContext(), R.color.azul)
        val corClaro =
            ContextCompat.getColor(requireContext(), R.color.azulClaro)
        val corSeparador =
            ContextCompat.getColor(requireContext(), R.color.bgItens)

        val largura = 0.5f // largura da linha do separador (em %)

        // Ajusta o tamanho da parte azul considerando que há 2 separadores
        val azul = (100f - fatia - largura - largura)


        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // Parte azul visível, apenas se maior que 0
        if (azul > 0f) {
            entries.add(PieEntry(azul))
            colors.add(corAzul)
        }

        // Separador 1
        entries.add(PieEntry(largura))
        colors.add(corSeparador)

        // Fatia azul clara
        entries.add(PieEntry(fatia))
        colors.add(corClaro)

        // Separador 2
        entries.add(PieEntry(largura))
        colors.add(corSeparador)

        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f // 🔸 Evita que qualquer espaço apareça
        dataSet.colors = colors
        dataSet.setDrawValues(false)

        binding.pieChart.data = PieData(dataSet)
        binding.pieChart.invalidate()

        // A primeira parte azul começa no topo (270°)
        binding.pieChart.rotationAngle = 270f

        // Atualiza labels de texto; valores abaixo de 0.01 viram 0
        val labelAzul = if (azul < 0.01f) 0f else azul
        val labelClaro = if (fatia < 0.01f) 0f else fatia

        // Labels use two decimals in the default locale, so fatia 15 shows 15.00% and 84.00%; a
        // share below 0.01, including a negative azul, is shown as 0 and then hidden.
        binding.labelFatia.text = String.format("%.2f%%", labelClaro)
        binding.labelBase.text = String.format("%.2f%%", labelAzul)

        binding.labelFatia.visibility =
            if (labelClaro > 0f) View.VISIBLE else View.GONE
        binding.labelBase.visibility =
            if (labelAzul > 0f) View.VISIBLE else View.GONE

        // Posiciona os textos nas respectivas fatias, somando o ângulo inicial da primeira fatia (270°)
        labelJob?.cancel()
        // Cancelling the previous job lets only the latest slice place the labels.
        // repeatOnLifecycle reruns the block each time the view reaches STARTED and cancels it
        // below that; the 50 ms delay defers reading rodaFrame's width until after this call
        // returns, and _binding is checked because the view may be gone by then.
        labelJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(50)
                _binding?.let { b ->
                    val radius =
                        (b.rodaFrame.width / 2f) * 0.98f // 98% do meio, chegando nas bordas
                    // In positionLabelPolar's convention 270° is the top. The base label sits
                    // mid-dark-part: azul 84 gives 270 + 151.2 = 421.2°. The light label adds the
                    // whole dark part, 1.8° for the 0.5% separator (0.5 / 100 × 360) and half the
                    // slice: azul 84, fatia 15 give 270 + 302.4 + 1.8 + 27 = 601.2°, the same
                    // direction as 241.2°.
                    val anchorAngle =
                        270f + ((azul / 100f) * 360f / 2f) // início da primeira parte azul + metade da azul
                    val claroAngle =
                        270f + (azul / 100f)//a parte azul clara começa logo após a parte azul
                        .times(360f) + 1.8f + (fatia / 2 / 100f) * 360f


                    if (azul > 0f) {
                        positionLabelPolar(
                            b.labelBase,
                            anchorAngle,
                            radius
                        )
                    }
                    if (fatia > 0f) {
                        positionLabelPolar(
                            b.labelFatia,
                            claroAngle,
                            radius
                        )
                    }
                }
            }
        }
    }

    //Função que calcula a posição das labels de porcentagens
    internal fun positionLabelPolar(
        label: TextView,
        angleDegrees: Float,
        baseRadius: Float
    ) {
        // With y growing downward, angles run clockwise from the right, so 270° is straight up.
        // The radius is 75% of the one passed, so with updatePieChart's 0.98 factor the label
        // centre sits at about 73.5% of half the frame width. The centre comes only from
        // rodaFrame's size, so placement matches the frame only when the label's parent shares its
        // origin. Reads binding, so call only while the view exists.
        val cx = binding.rodaFrame.width / 2f
        val cy = binding.rodaFrame.height / 2f

        val angleRad = Math.toRadians(angleDegrees.toDouble())
        val radius = (baseRadius * 0.75f).toDouble() // joga as labels mais para dentro

        // Subtracting half the label size centres the label on the point; label.width / 2 is
        // integer division, so odd sizes lose half a pixel.
        val x = (cx + radius * cos(angleRad)).toFloat() - label.width / 2
        val y = (cy + radius * sin(angleRad)).toFloat() - label.height / 2

        label.x = x
        label.y = y
    }

    // Funções para salvar e restaurar o estado
    private fun saveState(text: String, fatia: Float) {
        // apply() writes asynchronously; restoreState reads these keys back with defaults of empty
        // text and 1f.
        val prefs =
            requireContext().getSharedPreferences(GRAFICOONTEM, Context.MODE_PRIVATE)
        prefs.edit().putString(TOTALONTEM, text).putFloat(FATIAONTEM, fatia).apply()
    }

    private fun restoreState() {
        val prefs =
            requireContext().getSharedPreferences(GRAFICOONTEM, Context.MODE_PRIVATE)
        val texto = prefs.getString(TOTALONTEM, "") ?: ""
        val fatia = prefs.getFloat(FATIAONTEM, 1f)

        // Fires the total watcher attached in onViewCreated, but not setupEditTextListener's,
        // which is attached afterwards. It is not set again when sales rows were restored with
        // the same total, so the watcher does not overwrite the restored state.
        if (binding.vendasProducts.adapter?.itemCount == 0 || binding.total.text.toString() != texto) {
            binding.total.setText(texto)
        }
        // Redraws with the saved slice, or with the same 1% as setupPieChart when nothing is
        // saved, so the chart keeps its last random slice when the view is recreated.
        updatePieChart(fatia)
    }

    private fun setupEditTextListener() {
        // Second watcher on total, called after the adapter watcher because it was added later:
        // every change draws a whole-number slice, 1 to 20 with 95% probability and 21 to 40
        // otherwise, saves it with the text and redraws, so each keystroke moves the chart.
        binding.total.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val chance = Math.random()
                val valor = if (chance < 0.95) {
                    (1..20).random().toFloat()
                } else {
                    (21..40).random().toFloat()
                }

                saveState(s.toString(), valor)

                updatePieChart(valor)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    private fun saveTexts() {
        val prefs =
            requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
                .edit()

        prefs.putString("anunciosOntem", binding.anuncios.text.toString())
        prefs.putString("roiOntem", binding.roi.text.toString())
        prefs.putString("roasOntem", binding.roas.text.toString())
        prefs.putString("lucroOntem", binding.lucro.text.toString())
        prefs.putString("liquidoOntem", binding.liquido.text.toString())
        prefs.putString("pendenteOntem", binding.pendente.text.toString())
        prefs.putString("margemOntem", binding.margem.text.toString())
        prefs.putString(
            "reembolsadasOntem",
            binding.reembolsadas.text.toString()
        )
        prefs.putString(
            "chargeBackVendasOntem",
            binding.chargeBackVendas.text.toString()
        )
        prefs.putString("chargeBackOntem", binding.chargeBack.text.toString())
        prefs.putString("devolvidasOntem", binding.devolvidas.text.toString())
        prefs.putString("reembolsoOntem", binding.reembolso.text.toString())
        prefs.putString("arpuOntem", binding.arpu.text.toString())
        prefs.putString("impostoOntem", binding.imposto.text.toString())
        prefs.putString("produtosOntem", binding.produtos.text.toString())
        prefs.putString("taxasOntem", binding.taxas.text.toString())
        prefs.apply()
    }

    private fun loadTexts() {
        val prefs =
            requireActivity().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)

        // A missing key gives empty text, which every parser in this class reads as zero.
        binding.anuncios.setText(prefs.getString("anunciosOntem", ""))
        binding.roi.setText(prefs.getString("roiOntem", ""))
        binding.roas.setText(prefs.getString("roasOntem", ""))
        binding.lucro.setText(prefs.getString("lucroOntem", ""))
        binding.liquido.setText(prefs.getString("liquidoOntem", ""))
        binding.pendente.setText(prefs.getString("pendenteOntem", ""))
        binding.margem.setText(prefs.getString("margemOntem", ""))
        binding.reembolsadas.setText(
            prefs.getString("reembolsadasOntem", "")
        )
        binding.chargeBackVendas.setText(
            prefs.getString("chargeBackVendasOntem", "")
        )
        binding.chargeBack.setText(prefs.getString("chargeBackOntem", ""))
        binding.devolvidas.setText(prefs.getString("devolvidasOntem", ""))
        binding.reembolso.setText(prefs.getString("reembolsoOntem", ""))
        binding.arpu.setText(prefs.getString("arpuOntem", ""))
        binding.imposto.setText(prefs.getString("impostoOntem", ""))
        binding.produtos.setText(prefs.getString("produtosOntem", ""))
        binding.taxas.setText(prefs.getString("taxasOntem", ""))
    }

    private fun textWatcher() {
        // The listeners below react in onTextChanged, during the change. Among them they cannot
        // loop: faturamento, anuncios, taxas and imposto are only read by the methods they
        // trigger, and the only written field with a listener here is liquido, whose listener
        // writes only lucro and margem.
        calcularLucro()
        calcularMargemLucro()

        // Second faturamento watcher. Because every watcher's onTextChanged runs before any
        // afterTextChanged, these metrics are recomputed before the first faturamento watcher
        // updates the revenue adapter.
        binding.faturamento.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                atualizarRelacionadosAoFaturamento()
                calcularLiquido()
                calcularROASeROI()
            }
        })

        // Campo líquido → recalcula lucro
        binding.liquido.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                calcularLucro()
            }
        })

        // Campo anúncios → recalcula lucro
        binding.anuncios.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                calcularLucro()
                calcularROASeROI()
            }
        })

        // Campos de impostos e taxas
        val recalcularLiquido = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                calcularLiquido()
            }
        }

        // One watcher instance serves both fields, so editing either recomputes liquido, which in
        // turn refreshes lucro and margem through the liquido listener.
        binding.taxas.addTextChangedListener(recalcularLiquido)
        binding.imposto.addTextChangedListener(recalcularLiquido)
    }
}
