package com.apps.marketing.utmify.ui.notify

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.apps.marketing.utmify.databinding.FragmentGeradorBinding
import com.apps.marketing.utmify.model.BaseFragment
import com.apps.marketing.utmify.model.getSavedValue

/**
 * How many notifications gerar sends (quantNotify) and how many seconds apart (intervalo), kept in
 * meu_app for HomeActivity.iniciarEnvioDeNotificacoes.
 */
class GeradorFragment : BaseFragment() {

    private var _binding: FragmentGeradorBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeradorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guardar(binding.quantNotify, "quantNotify")
        guardar(binding.intervalo, "intervaloNotify")
    }

    private fun guardar(campo: EditText, chave: String) {
        campo.setText(getSavedValue(requireContext(), chave, ""))
        campo.doAfterTextChanged {
            requireContext().getSharedPreferences("meu_app", Context.MODE_PRIVATE)
                .edit().putString(chave, it.toString()).apply()
        }
    }
}
