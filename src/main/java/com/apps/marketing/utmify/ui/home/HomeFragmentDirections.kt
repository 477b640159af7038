/*
 * Exposes the two Home navigation actions as argument-free NavDirections holding only their action
 * IDs; the private constructor makes the companion functions the sole entry point.
 */
package com.apps.marketing.utmify.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.apps.marketing.utmify.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToNoitfyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_noitfyFragment)

    fun actionHomeFragmentToProductsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_productsFragment)
  }
}
