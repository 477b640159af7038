/*
 * Runs a two-tab screen that swaps child fragments into layoutContainer, with a sliding bubble and
 * a bounce animation marking the active tab. It also shows a live preview of a notification's
 * title and message. The preview is built from the "meu_app" preferences when the view is created,
 * and again whenever one of four watched keys changes. The listener that does this is registered
 * in onViewCreated and removed in onDestroyView. The title is refreshed before the message because
 * the message is built from the title preview's current text.
 */
package com.apps.marketing.utmify.ui.notify

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.apps.marketing.utmify.HomeActivity
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.FragmentNoitfyBinding
import com.apps.marketing.utmify.model.BaseFragment

class NoitfyFragment : BaseFragment() {

    /**
     * 0 is Gerador and 1 is Modelo; each tab listener checks it so that clicking the tab already
     * shown does nothing.
     */
    private var selectedTab: Int = 0
    private var _binding: FragmentNoitfyBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var prefs: SharedPreferences

    /**
     * Kept in a field so the same instance is passed to both register and unregister.
     */
    private val sharedChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key in listOf("aprovadasNotify", "pendenteNotify", "produtoNotify", "valorNotify")) {
            atualizarPreviewCompleto()
        }
    }

    //animar bolinha flutuante
    private fun animateBubble(toLeft: Boolean) {
        // The bubble is sized to half the container, so half the width places it over the right
        // tab; a 600px container gives x=300. Before layout the width is 0, and both targets are
        // then 0.
        val targetX = if (toLeft) 0f else (binding.tabContainer.width / 2).toFloat()

        val spring = SpringAnimation(binding.tabBubble, DynamicAnimation.TRANSLATION_X, targetX)
        spring.spring = SpringForce(targetX).apply {
            stiffness = SpringForce.STIFFNESS_LOW
            // No bounce, so the bubble settles on the tab without overshooting.
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
        }
        spring.start()
    }

    private fun animateTextBounce(button: Button) {
        val bounceX = SpringAnimation(button, DynamicAnimation.SCALE_X, 1f).apply {
            spring = SpringForce(1f).apply {
                stiffness = SpringForce.STIFFNESS_LOW
                dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            }
        }

        val bounceY = SpringAnimation(button, DynamicAnimation.SCALE_Y, 1f).apply {
            spring = SpringForce(1f).apply {
                stiffness = SpringForce.STIFFNESS_LOW
                dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            }
        }

        // Shrinking to 0.9 first gives both springs a distance to travel back to 1, where the
        // medium bounce briefly overshoots.
        button.scaleX = 0.9f
        button.scaleY = 0.9f

        bounceX.start()
        bounceY.start()
    }


    private fun atualizarMensagemPreview() {
        // The title comes from the preview view, so atualizarTituloPreview must run first; a null
        // result hides the message.
        val mensagem = montarMensagemNotificacao(requireContext(), binding.titlePreview.text?.toString())
        if (mensagem == null) {
            binding.messagePreview.visibility = View.GONE
            return
        }
        binding.messagePreview.text = mensagem
        binding.messagePreview.visibility = View.VISIBLE
    }


    private fun atualizarPreviewCompleto() {
        atualizarTituloPreview()
        atualizarMensagemPreview()
    }

    private fun atualizarTituloPreview() {
        val titulo = montarTituloNotificacao(requireContext())
        // Hiding on null keeps stale title text from staying on screen.
        if (titulo == null) {
            binding.titlePreview.visibility = View.GONE
        } else {
            binding.titlePreview.visibility = View.VISIBLE
            binding.titlePreview.text = titulo
        }
    }


    private fun mostrarFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // Replace removes whichever child is shown, and callers pass a new instance, so a tab's
        // fragment is rebuilt on every switch.
        transaction.replace(R.id.layoutContainer, fragment)
        transaction.commit()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNoitfyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a preference change after the view is gone would reach binding and throw.
        prefs.unregisterOnSharedPreferenceChangeListener(sharedChangeListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned here, before onDestroyView can run, so the unregister there finds prefs
        // initialized.
        prefs = requireContext().getSharedPreferences("meu_app", Context.MODE_PRIVATE)
        prefs.registerOnSharedPreferenceChangeListener(sharedChangeListener)

        val tabBubble = binding.tabBubble

        binding.tabGerador.setOnClickListener {
            if (selectedTab != 0) {
                animateBubble(true)
                animateTextBounce(binding.tabGerador)
                binding.tabGerador.setTextColor(Color.WHITE)
                binding.tabModelo.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.azul
                    )
                )
                selectedTab = 0
                mostrarFragment(GeradorFragment())
            }
        }



        // With the safe cast, the click does nothing if the host activity is not HomeActivity.
        binding.gerar.setOnClickListener {
            (requireActivity() as? HomeActivity)?.iniciarEnvioDeNotificacoes()
        }


        binding.tabModelo.setOnClickListener {
            if (selectedTab != 1) {
                animateBubble(false)
                animateTextBounce(binding.tabModelo)
                binding.tabModelo.setTextColor(Color.WHITE)
                binding.tabGerador.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.azul
                    )
                )
                selectedTab = 1
                mostrarFragment(ModeloFragment())
            }
        }


        // Ajustar largura exata da bolinha para metade do container após layout pronto
        binding.tabContainer.post {
            // Posted so that the container has a measured width, which matches the half-width
            // animateBubble uses.
            val halfWidth = binding.tabContainer.width / 2
            val params = tabBubble.layoutParams
            params.width = halfWidth
            tabBubble.requestLayout()
        }

        // A recreated view opens on Gerador too, so the selected tab starts there again.
        selectedTab = 0
        mostrarFragment(GeradorFragment())

        // Fills the preview once on open, because the listener only reacts to later changes.
        atualizarPreviewCompleto()

        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }

    }

}
