/*
 * Pairs a product index with its quantidade and faturamento values.
 */
package com.apps.marketing.utmify.model

data class EstadoProduto(val index: Int, val quantidade: Float, val faturamento: Float) {

}
