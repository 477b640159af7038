package com.apps.marketing.utmify.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

private val PT_BR = Locale("pt", "BR")

/**
 * Masks money as it is typed: the digits are cents, shown in pt-BR form ("R$ 1.234,56" by
 * default), with a leading "-" kept. The text is rewritten in place, so watchers after this one
 * read the masked text.
 */
class MoneyTextWatcher(
    private val editText: EditText,
    private val formato: NumberFormat = NumberFormat.getCurrencyInstance(PT_BR)
) : TextWatcher {
    private var mascarando = false

    override fun afterTextChanged(s: Editable?) {
        if (mascarando || s == null) return
        val valor = lerValor(s)
        val mascarado = if (valor == null) "" else (if (valor.signum() < 0) "-" else "") + formato.format(valor.abs())
        if (mascarado == s.toString()) return
        mascarando = true
        s.replace(0, s.length, mascarado)
        mascarando = false
        editText.setSelection(s.length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    companion object {
        /** The amount that the masked text shows: "R$ 1.234,56" gives 1234.56. */
        fun getValueUnMasked(editText: EditText): Double = lerValor(editText.text)?.toDouble() ?: 0.0

        /** The digits read as cents, negative after a leading "-"; null when there are none. */
        private fun lerValor(texto: CharSequence): BigDecimal? {
            val digitos = texto.filter { it.isDigit() }
            if (digitos.isEmpty()) return null
            val valor = BigDecimal(digitos.toString()).movePointLeft(2)
            return if (texto.trimStart().startsWith("-")) valor.negate() else valor
        }
    }
}

/**
 * The dashboards' mask: pt-BR grouping and two decimals without the symbol ("1.234,56"), the form
 * that their toFloatBR reads back.
 */
fun EditText.addMoneyMask() {
    addTextChangedListener(MoneyTextWatcher(this, DecimalFormat("#,##0.00", DecimalFormatSymbols(PT_BR))))
}

@JvmName("addMoneyMaskTo")
fun addMoneyMask(editText: EditText) = editText.addMoneyMask()
