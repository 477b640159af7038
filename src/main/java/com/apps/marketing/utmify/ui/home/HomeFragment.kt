/*
 * Drives the home dashboard screen: it sets the status bar to match the current night mode and
 * wires buttons for dark-mode toggling, refreshing, navigation and choosing a reporting period. A
 * period chosen from the popup menu, or the initial "Hoje" default, swaps a child fragment into
 * periodoContainer and relabels textPeriodo. Refreshing disables the button for two seconds and
 * restarts a main-thread ticker that rewrites the "updated ago" text every 30 seconds. Binding
 * access must fall between onCreateView and onDestroyView, where the handler, binding and popup
 * are torn down.
 */
package com.apps.marketing.utmify.ui.home

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.FragmentHomeBinding
import com.apps.marketing.utmify.model.BaseFragment

class HomeFragment : BaseFragment() {

    /**
     * Set once, on the first period-button tap, to switch its background to the activated stroke;
     * nothing in this class sets it back.
     */
    private var layoutAtivado = false
    /**
     * Holds the most recently shown popup so onDestroyView and the option listeners can dismiss
     * it; each mostrarMenu call replaces it.
     */
    private var popupMenu: PopupWindow? = null

    private fun animarBotaoAtualizar() {
        val botao = binding.atualizar
        botao.isEnabled = false
        botao.alpha = 0.7f
        botao.text = "Atualizar..."
        // Restores the button after 2000 ms on a separate main-thread Handler, so
        // handlerAtualizacao's cleanup does not cancel it.
        Handler(Looper.getMainLooper()).postDelayed({
            botao.alpha = 1f
            botao.text = "Atualizar"
            botao.isEnabled = true
        }, 2000)
        iniciarAtualizacaoAutomatica()
    }

    /**
     * Sets the status bar color and toggles only the light-status-bar bit, keeping the other
     * systemUiVisibility flags; isTextoEscuro true requests dark icons for a light background.
     */
    private fun atualizarStatusBar(corStatusBarRes: Int, isTextoEscuro: Boolean) {
        val window = requireActivity().window
        window.statusBarColor = ContextCompat.getColor(requireContext(), corStatusBarRes)
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        flags = if (isTextoEscuro) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }

    /**
     * Seconds since the last refresh, counted in 30-second steps by the ticker and reset to 0 on
     * each restart.
     */
    private var tempoDesdeAtualizacao = 0
    private val handlerAtualizacao = Handler(Looper.getMainLooper())
    private var runnableAtualizacao: Runnable? = null

    /**
     * Clearing the handler first keeps repeated refreshes from stacking tickers. Trace: ticks give
     * 30 → "30 segundos", 60 → "1 minuto", 150 → 150/60 = 2 → "2 minutos".
     */
    private fun iniciarAtualizacaoAutomatica() {
        tempoDesdeAtualizacao = 0
        binding.textAtualizar.text = "Atualizado agora mesmo"
        handlerAtualizacao.removeCallbacksAndMessages(null)
        runnableAtualizacao = object : Runnable {
            override fun run() {
                tempoDesdeAtualizacao += 30
                val texto = when {
                    tempoDesdeAtualizacao < 60 -> "Atualizado há $tempoDesdeAtualizacao segundos"
                    tempoDesdeAtualizacao == 60 -> "Atualizado há 1 minuto"
                    else -> "Atualizado há ${tempoDesdeAtualizacao / 60} minutos"
                }
                binding.textAtualizar.text = texto
                // Reschedules itself, so the text keeps updating until the handler is cleared.
                handlerAtualizacao.postDelayed(this, 30000)
            }
        }
        handlerAtualizacao.postDelayed(runnableAtualizacao!!, 30000)
    }

    private fun mostrarMenu() {
        val inflater = LayoutInflater.from(requireContext())
        val popupView = inflater.inflate(R.layout.layout_menu_periodo, null)

        // Posting defers the work until the button has been laid out, so width is its measured
        // size; e.g. a 200 px button gives a 220 px popup.
        binding.botaoPeriodo.post {
            val largura = (binding.botaoPeriodo.width * 1.1).toInt()

            popupMenu = PopupWindow(popupView, largura, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                elevation = 10f
            }

            popupMenu?.isOutsideTouchable = true
            popupMenu?.isFocusable = true

            val location = IntArray(2)
            binding.botaoPeriodo.getLocationOnScreen(location)

            // Gravity.NO_GRAVITY with screen coordinates puts the popup's top-left on the button's
            // top-left.
            popupMenu?.showAtLocation(binding.root, Gravity.NO_GRAVITY, location[0], location[1])

            popupView.findViewById<TextView>(R.id.opcaoHoje).setOnClickListener {
                trocarPeriodo("Hoje")
                popupMenu?.dismiss()
            }
            popupView.findViewById<TextView>(R.id.opcaoOntem).setOnClickListener {
                trocarPeriodo("Ontem")
                popupMenu?.dismiss()
            }
            popupView.findViewById<TextView>(R.id.opcaoSete).setOnClickListener {
                trocarPeriodo("Sete")
                popupMenu?.dismiss()
            }
            popupView.findViewById<TextView>(R.id.opcaoEsseMes).setOnClickListener {
                trocarPeriodo("EsseMes")
                popupMenu?.dismiss()
            }
            popupView.findViewById<TextView>(R.id.opcaoMesPassado).setOnClickListener {
                trocarPeriodo("MesPassado")
                popupMenu?.dismiss()
            }
        }
    }

    /**
     * Maps the key to both a child fragment and a label; any unknown key falls back to the "Hoje"
     * fragment and label.
     */
    private fun trocarPeriodo(tipo: String) {
        val fragment = when (tipo) {
            "Hoje" -> HojeFragment()
            "Ontem" -> OntemFragment()
            "Sete" -> SeteFragment()
            "EsseMes" -> EsseMesFragment()
            "MesPassado" -> MesPassadoFragment()
            else -> HojeFragment()
        }

        binding.textPeriodo.text = when (tipo) {
            "Hoje" -> "Hoje"
            "Ontem" -> "Ontem"
            "Sete" -> "Últimos 7 dias"
            "EsseMes" -> "Esse mês"
            "MesPassado" -> "Mês passado"
            else -> "Hoje"
        }

        // Uses childFragmentManager so the period fragment lives inside this fragment's view and
        // is replaced on each call.
        childFragmentManager.beginTransaction()
            .replace(R.id.periodoContainer, fragment)
            .commit()
    }

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels the ticker before _binding is cleared, since its runnable writes to
        // binding.textAtualizar.
        handlerAtualizacao.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
        popupMenu?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Night mode yes asks for light status bar text; no or undefined asks for dark text.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED,
            Configuration.UI_MODE_NIGHT_NO -> atualizarStatusBar(R.color.bgItens, true)
            Configuration.UI_MODE_NIGHT_YES -> atualizarStatusBar(R.color.bgItens, false)
        }

        binding.moon.setOnClickListener {
            // Flips the stored dark_mode flag and applies the opposite mode app-wide through
            // AppCompatDelegate; the stored value, not the current configuration, decides the new
            // mode.
            val sharedPref = requireContext().getSharedPreferences("meu_app", Context.MODE_PRIVATE)
            val modoEscuroAtivo = sharedPref.getBoolean("dark_mode", false)
            val novoModo = if (modoEscuroAtivo) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(novoModo)
            sharedPref.edit().putBoolean("dark_mode", novoModo == AppCompatDelegate.MODE_NIGHT_YES).apply()
        }

        binding.atualizar.setOnClickListener { animarBotaoAtualizar() }
        animarBotaoAtualizar()

        binding.edit.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_productsFragment)
        }

        binding.notify.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_noitfyFragment)
        }

        trocarPeriodo("Hoje")

        binding.botaoPeriodo.setOnClickListener {
            if (!layoutAtivado) {
                binding.botaoPeriodo.setBackgroundResource(R.drawable.bg_linear_stroke_ativado)
                layoutAtivado = true
            }
            mostrarMenu()
        }
    }
}
