/*
 * Saves and loads the previous-day chart state in a private SharedPreferences file. The product
 * list is stored as Gson JSON, and the total and revenue are stored as strings. Loading returns
 * the three values as a Triple in that same order.
 */
package com.apps.marketing.utmify.adapter.esse

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object EstadoStorageOntem {
    private const val PREF_NAME = "estado_graficos_ontem"
    private const val KEY_ESTADO = "estado_produtos_ontem"
    private const val KEY_TOTAL = "valor_total_ontem"
    private const val KEY_FATURAMENTO = "valor_faturamento_ontem"

    fun salvarEstadoOntem(
        context: Context,
        estado: List<EstadoProdutoOntem>,
        total: String,
        faturamento: String
    ) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(estado)
        // The three keys are written in one edit, and apply writes them to disk asynchronously.
        prefs.edit()
            .putString(KEY_ESTADO, json)
            .putString(KEY_TOTAL, total)
            .putString(KEY_FATURAMENTO, faturamento)
            .apply()
    }

    fun carregarEstadoOntem(context: Context): Triple<List<EstadoProdutoOntem>, String, String> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // If nothing was saved, the default "[]" parses to an empty list, and missing total and
        // revenue keys come back as empty strings.
        val json = prefs.getString(KEY_ESTADO, "[]")
        val total = prefs.getString(KEY_TOTAL, "") ?: ""
        val faturamento = prefs.getString(KEY_FATURAMENTO, "") ?: ""

        // The TypeToken keeps the generic element type, so Gson builds EstadoProdutoOntem objects.
        val type = object : TypeToken<List<EstadoProdutoOntem>>() {}.type
        val lista: List<EstadoProdutoOntem> = Gson().fromJson(json, type)

        return Triple(lista, total, faturamento)
    }
}
