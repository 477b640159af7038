/*
 * Holds one saved product's original position, quantity and revenue.
 */
package com.apps.marketing.utmify.adapter.ontem

data class EstadoProdutoEsse(   
    val index: Int,
    val quantidade: Float,
    val faturamento: Float

)
