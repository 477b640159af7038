/*
 * A product entry whose name and value are both kept as strings.
 */
package com.apps.marketing.utmify.model

data class Produto(
    val name: String,
    val value: String
)
