/*
 * Saved per-product row for the previous day: product index, quantity and revenue.
 */
package com.apps.marketing.utmify.adapter.esse

data class EstadoProdutoOntem(
    val index: Int,
    val quantidade: Float,
    val faturamento: Float
)
