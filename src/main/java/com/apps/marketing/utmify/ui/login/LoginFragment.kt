package com.apps.marketing.utmify.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.apps.marketing.utmify.R
import com.apps.marketing.utmify.databinding.FragmentLoginBinding
import com.apps.marketing.utmify.repository.AuthRepository
import com.apps.marketing.utmify.ui.util.Result

class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!
    private lateinit var authRepository: AuthRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authRepository = AuthRepository(requireContext())

        binding.btnLogin.setOnClickListener {
            val email = binding.edtEmail.text.toString().trim()
            val senha = binding.edtPassword.text.toString()
            if (email.isEmpty() || senha.isEmpty()) {
                Toast.makeText(requireContext(), "Preencha o e-mail e a senha.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            binding.loading.visibility = View.VISIBLE
            authRepository.loginUser(email, senha) { resultado ->
                // The answer may come after the user left this screen.
                if (_binding == null) return@loginUser
                when (resultado) {
                    is Result.Success -> {
                        authRepository.saveUserIds(resultado.data.uid, resultado.data.uniqueId)
                        findNavController().navigate(R.id.action_loginFragment_to_homeActivity)
                        requireActivity().finish()
                    }
                    is Result.Error -> {
                        binding.loading.visibility = View.GONE
                        Toast.makeText(requireContext(), resultado.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
