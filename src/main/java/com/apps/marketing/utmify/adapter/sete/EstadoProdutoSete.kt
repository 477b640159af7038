/*
 * Holds one product's index, quantity and revenue for saving to storage.
 */
package com.apps.marketing.utmify.adapter.sete

data class EstadoProdutoSete(
    val index: Int,
    val quantidade: Float,
    val faturamento: Float
)
