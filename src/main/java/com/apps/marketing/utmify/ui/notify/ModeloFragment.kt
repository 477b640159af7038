/*
 * Shows four notification settings as labels, each filled by getSavedValue from a key and a
 * default text. Each button opens showOptionsPopup with a fixed option list under the same key,
 * and its callback writes its argument into the matching label. Each info icon opens showInfoPopup
 * with a fixed description. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.apps.marketing.utmify.ui.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.apps.marketing.utmify.databinding.FragmentModeloBinding
import com.apps.marketing.utmify.model.BaseFragment
import com.apps.marketing.utmify.model.getSavedValue
import com.apps.marketing.utmify.model.showOptionsPopup
import com.apps.marketing.utmify.model.showInfoPopup

class ModeloFragment : BaseFragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in _binding so the binding getter works until onDestroyView clears it.
        _binding = FragmentModeloBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released; any binding access
        // after this point throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    // Each default equals the first entry of the option list offered under the same key, e.g.
    // "Habilitado" for pendenteNotify.
    binding.textPendente.text = getSavedValue(requireContext(),"pendenteNotify","Habilitado")
    binding.textAprovadas.text = getSavedValue(requireContext(),"aprovadasNotify","Habilitado")
    binding.textValor.text = getSavedValue(requireContext(),"valorNotify","Comissão")
     binding.textProduto.text = getSavedValue(requireContext(),"produtoNotify","Mostrar")

        popupOpcoes()


        binding.infoPendente.setOnClickListener{
            showInfoPopup(it,"Receba notificações de vendas pendentes",requireContext())
        }

        binding.infoAprovadas.setOnClickListener {
            showInfoPopup(it,"Receba notificações de vendas aprovadas",requireContext())
        }

        binding.infoValor.setOnClickListener {
            showInfoPopup(it,"Escolha como será exibido o valor da venda",requireContext())
        }

        binding.infoProduto.setOnClickListener {
            showInfoPopup(it,"Exibir o nome do produto na notificação",requireContext())
        }
    }

    private var _binding: FragmentModeloBinding? =null

    /**
     * Non-null accessor that throws NullPointerException while _binding is null, i.e. before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

  private fun popupOpcoes(){

      binding.botaoPendente.setOnClickListener {

          // In the callback, it is the callback's argument, not the clicked view passed just
          // before as the anchor.
          showOptionsPopup(requireContext(),it, false, listOf("Habilitado","Desabilitado"), "pendenteNotify") {
              binding.textPendente.setText(it)
          }

      }


      binding.botaoAprovadas.setOnClickListener {

          showOptionsPopup(requireContext(), it, false, listOf("Habilitado","Desabilitado"), "aprovadasNotify") {
              binding.textAprovadas.setText(it)
          }

      }

      binding.botaoValor.setOnClickListener {

          // The key must match the one read in onViewCreated so the label and the popup refer to
          // the same setting.
          showOptionsPopup(requireContext(), it, false, listOf("Comissão","Total","Esconder"), "valorNotify") {
              binding.textValor.setText(it)
          }

      }

      binding.botaoProduto.setOnClickListener {

          showOptionsPopup(requireContext(), it, false, listOf("Mostrar","Esconder"), "produtoNotify") {
              binding.textProduto.setText(it)
          }

      }


  }

}
