/*
 * Saves and restores the product chart state, plus total and revenue strings, in one private
 * SharedPreferences file. The product list is stored as Gson JSON. salvarEstadoSete and
 * carregarEstadoSete use the same keys, so what one writes the other reads back.
 */
package com.apps.marketing.utmify.adapter.sete

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object EstadoStorageSete {

    private const val PREF_NAME = "estado_graficos_sete"
    private const val KEY_ESTADO = "estado_produtos_sete"
    private const val KEY_TOTAL = "valor_total_sete"
    private const val KEY_FATURAMENTO = "valor_faturamento_sete"


    fun salvarEstadoSete(context: Context, estado: List<EstadoProdutoSete>, total: String, faturamento: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(estado)
        // All three values go in one edit, and apply writes them asynchronously.
        prefs.edit()
            .putString(KEY_ESTADO, json)
            .putString(KEY_TOTAL, total)
            .putString(KEY_FATURAMENTO, faturamento)
            .apply()
    }

    fun carregarEstadoSete(context: Context): Triple<List<EstadoProdutoSete>, String, String> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // With nothing saved, the list defaults to an empty JSON array, so Gson returns an empty
        // list.
        val json = prefs.getString(KEY_ESTADO, "[]")
        val total = prefs.getString(KEY_TOTAL, "") ?: ""
        val faturamento = prefs.getString(KEY_FATURAMENTO, "") ?: ""
        val tipoLista = object : TypeToken<List<EstadoProdutoSete>>() {}.type
        val lista = Gson().fromJson<List<EstadoProdutoSete>>(json, tipoLista)
        return Triple(lista, total, faturamento)
    }
}
