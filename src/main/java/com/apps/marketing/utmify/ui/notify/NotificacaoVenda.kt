package com.apps.marketing.utmify.ui.notify

import android.content.Context
import com.apps.marketing.utmify.model.loadProducts
import kotlin.random.Random

/**
 * Title and text of a sale notification, from the four meu_app settings and the saved products.
 * The preview in NoitfyFragment and the notifications that HomeActivity posts both use these.
 */
fun montarTituloNotificacao(context: Context): String? {
    val sharedPrefs = context.getSharedPreferences("meu_app", Context.MODE_PRIVATE)

    val aprovadas = sharedPrefs.getString("aprovadasNotify", "Habilitado")
    val pendentes = sharedPrefs.getString("pendenteNotify", "Habilitado")
    // Same default as ModeloFragment shows for an unset choice.
    val mostrarProduto = sharedPrefs.getString("produtoNotify", "Mostrar")

    // If both are enabled, the approved title wins. If neither is enabled, returning null
    // hides the title.
    val baseTitulo = when {
        aprovadas == "Habilitado" && pendentes == "Habilitado" -> "Venda aprovada!"
        aprovadas == "Habilitado" -> "Venda aprovada!"
        pendentes == "Habilitado" -> "Venda pendente!"
        else -> return null
    }

    val produtoNome = if (mostrarProduto == "Mostrar") {
        loadProducts(context).randomOrNull()?.first
    } else null

    return if (produtoNome != null) {
        "$baseTitulo | $produtoNome"
    } else {
        baseTitulo
    }
}

/**
 * The text that goes with titulo, or null when valorNotify is "Esconder".
 */
fun montarMensagemNotificacao(context: Context, titulo: String?): String? {
    val sharedPrefs = context.getSharedPreferences("meu_app", Context.MODE_PRIVATE)
    val valorNotify = sharedPrefs.getString("valorNotify", "Comissão")

    if (valorNotify == "Esconder") return null

    val produtos = loadProducts(context)
    if (produtos.isEmpty()) {
        // With no products, the label is the raw setting, so "Total" gives "Total: R$ 0,00"
        // rather than "Valor".
        return "$valorNotify: R$ 0,00"
    }

    // Uses the product whose name appears in the title, so title and message describe the same
    // sale. When the title names none (for example, the product is hidden), a random product is
    // used instead. With duplicate names, the first match wins.
    val produtoTitulo = produtos.firstOrNull { titulo?.contains(it.first) == true }?.first
        ?: produtos.random(Random).first

    val valor = produtos.firstOrNull { it.first == produtoTitulo }?.second ?: "R$ 0,00"
    // Any setting other than "Total" or "Esconder" shows the commission label.
    val tipoValor = if (valorNotify == "Total") "Valor" else "Comissão"

    return "$tipoValor: $valor"
}
