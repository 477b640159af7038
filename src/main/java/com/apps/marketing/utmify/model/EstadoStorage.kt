/*
 * Saves and restores a product-state list, as Gson JSON, together with two strings in the private
 * estado_graficos SharedPreferences. salvarEstado writes all three keys in one apply, which
 * commits asynchronously. carregarEstado reads them back and parses the JSON with a TypeToken, so
 * Gson yields a list of EstadoProduto rather than raw maps. When nothing has been saved, the list
 * comes from the "[]" default and is empty.
 */
package com.apps.marketing.utmify.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object EstadoStorage {
    fun salvarEstado(context: Context, estado: List<EstadoProduto>, total: String, faturamento: String) {
        val prefs = context.getSharedPreferences("estado_graficos", Context.MODE_PRIVATE)
        val json = Gson().toJson(estado)
        prefs.edit()
            .putString("estado_produtos", json)
            .putString("valor_total", total)
            .putString("valor_faturamento", faturamento)
            .apply()
    }

    fun carregarEstado(context: Context): Triple<List<EstadoProduto>, String, String> {
        val prefs = context.getSharedPreferences("estado_graficos", Context.MODE_PRIVATE)
        val json = prefs.getString("estado_produtos", "[]")
        val total = prefs.getString("valor_total", "") ?: ""
        val faturamento = prefs.getString("valor_faturamento", "") ?: ""
        val tipo = object : TypeToken<List<EstadoProduto>>() {}.type
        val lista = Gson().fromJson<List<EstadoProduto>>(json, tipo)
        return Triple(lista, total, faturamento)
    }
}
