/*
 * Holds one product's saved index, quantity and faturamento, which EstadoStoragePassado stores as
 * JSON.
 */
package com.apps.marketing.utmify.adapter.passado

data class EstadoProdutoPassado(
    val index: Int,
    val quantidade: Float,
    val faturamento: Float
)
