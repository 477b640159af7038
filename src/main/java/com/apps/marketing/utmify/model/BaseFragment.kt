/*
 * Base for fragments that need a signed-in Firebase user. onCreate builds the AuthRepository and
 * then runs checkUserIds, which shows a toast and finishes the host activity in two cases: when no
 * user is signed in, or when verifyDeviceId's callback reports the user's uid as not valid.
 * authRepository is lateinit, so checkUserIds must not run before onCreate has assigned it; that
 * is why onCreate assigns it first.
 */
package com.apps.marketing.utmify.model

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.apps.marketing.utmify.repository.AuthRepository
import com.google.firebase.auth.FirebaseAuth

abstract class BaseFragment : Fragment() {

    private lateinit var authRepository: AuthRepository

    fun checkUserIds() {
        val currentUser = FirebaseAuth.getInstance().currentUser

        if (currentUser != null) {
            val userId = currentUser.uid

            authRepository.verifyDeviceId(userId) { isValid ->
                if (!isValid) {
                    Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show()
                    requireActivity().finish()
                }
            }
        } else {
            Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show()
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authRepository = AuthRepository(requireContext())
        checkUserIds()
    }

    override fun onResume() {
        super.onResume()
    }
}
