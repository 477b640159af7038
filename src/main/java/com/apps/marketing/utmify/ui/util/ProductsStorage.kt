package com.apps.marketing.utmify.ui.util

import android.content.Context
import com.apps.marketing.utmify.model.Produto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The product list as JSON in products_prefs / produtos, the key every screen reads.
 */
object ProductsStorage {
    fun loadProducts(context: Context): List<Produto> {
        val json = prefs(context).getString("produtos", null) ?: return emptyList()
        return try {
            Gson().fromJson<List<Produto>>(json, object : TypeToken<List<Produto>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun saveProducts(context: Context, produtos: List<Produto>) {
        prefs(context).edit().putString("produtos", Gson().toJson(produtos)).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
}
