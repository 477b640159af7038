/*
 * Saves and loads a product list plus two text values in one private SharedPreferences file, with
 * the list serialized to JSON by Gson.
 */
package com.apps.marketing.utmify.adapter.passado

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object EstadoStoragePassado {
    private const val PREF_NAME = "estado_graficos_passado"
    private const val KEY_ESTADO = "estado_produtos_passado"
    private const val KEY_TOTAL = "valor_total_ontem"
    private const val KEY_FATURAMENTO = "valor_faturamento_passado"

    /**
     * Writes all three keys in one edit; apply() updates memory at once and writes to disk in the
     * background.
     */
    fun salvarEstadoPassado(context: Context, estado: List<EstadoProdutoPassado>, total: String, faturamento: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(estado)
        prefs.edit()
            .putString(KEY_ESTADO, json)
            .putString(KEY_TOTAL, total)
            .putString(KEY_FATURAMENTO, faturamento)
            .apply()
    }

    /**
     * When nothing has been saved, the defaults yield an empty list and two empty strings; the
     * TypeToken keeps the element type so Gson builds EstadoProdutoPassado objects rather than
     * generic maps.
     */
    fun carregarEstadoPassado(context: Context): Triple<List<EstadoProdutoPassado>, String, String> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_ESTADO, "[]")
        val total = prefs.getString(KEY_TOTAL, "") ?: ""
        val faturamento = prefs.getString(KEY_FATURAMENTO, "") ?: ""
        val type = object : TypeToken<List<EstadoProdutoPassado>>() {}.type
        val lista = Gson().fromJson<List<EstadoProdutoPassado>>(json, type)
        return Triple(lista, total, faturamento)
    }
}
