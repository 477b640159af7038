/*
 * Persists and restores a chart screen's state in a private SharedPreferences file. The product
 * list is stored as one Gson JSON string beside two free-form strings, so a save followed by a
 * load returns the same three values as a Triple.
 */
package com.apps.marketing.utmify.adapter.ontem

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.Triple

object EstadoStorageEsse {
    private const val PREF_NAME = "estado_graficos_esse"
    private const val KEY_ESTADO = "estado_produtos_esse"
    private const val KEY_TOTAL = "valor_total_esse"
    private const val KEY_FATURAMENTO = "valor_faturamento_esse"

    fun salvarEstadoEsse(
        context: Context,
        estado: List<EstadoProdutoEsse>,
        total: String,
        faturamento: String
    ) {
        
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(estado)
       
        // apply() writes to disk asynchronously, so a load right after a save still reads the
        // in-memory values.
        prefs.edit()
            .putString(KEY_ESTADO, json)
            .putString(KEY_TOTAL, total)
            .putString(KEY_FATURAMENTO, faturamento)
            .apply()
    }

    fun carregarEstadoEsse(context: Context): Triple<List<EstadoProdutoEsse>, String, String> {
  
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // With nothing saved, the "[]" default parses to an empty list, and both strings come back
        // empty.
        val json = prefs.getString(KEY_ESTADO, "[]")        
        val total = prefs.getString(KEY_TOTAL, "") ?: ""
        val faturamento = prefs.getString(KEY_FATURAMENTO, "") ?: ""
        // The TypeToken keeps the generic element type that erasure would lose, so Gson builds
        // EstadoProdutoEsse objects rather than maps.
        val type = object : TypeToken<List<EstadoProdutoEsse>>() {}.type
        val estado = Gson().fromJson<List<EstadoProdutoEsse>>(json, type)
        return Triple(estado, total, faturamento)
    }
}
