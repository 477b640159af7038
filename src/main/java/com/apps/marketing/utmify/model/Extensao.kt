/*
 * Builds small popups for Android views and keeps chosen values in shared preferences.
 * showOptionsPopup lists strings as tappable rows on a popup over an anchor. onOptionSelected
 * stores a choice under a key in the "meu_app" file, and getSavedValue reads it back from the same
 * file. showInfoPopup places a 200 dp message box just above an anchor. Both popups are shown
 * through anchor.post and closed by a main-thread timer, and the closing helpers check isShowing
 * first, so a popup that is already closed is left alone.
 */
package com.apps.marketing.utmify.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.apps.marketing.utmify.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import popup.actions.PopupActionClickListener

fun showOptionsPopup(
    context: Context,
    anchorView: View,
    larguraIgualAoAnchor: Boolean = true,
    opcoes: List<String>,
    chaveShared: String,
    onOpcaoSelecionada: (String) -> Unit
) {
    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.bgItens))
        setPadding(0, 6.dpToPx(context), 0, 6.dpToPx(context))
        elevation = 12f
    }

    // The width is the anchor's width at this moment when larguraIgualAoAnchor is true, otherwise
    // the rows decide it; the last argument makes the popup focusable.
    val popup = PopupWindow(
        layout,
        if (larguraIgualAoAnchor) anchorView.width else LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        elevation = 16f
    }

    for (texto in opcoes) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        ).apply {
            topMargin = 15.dpToPx(context)
            bottomMargin = 15.dpToPx(context)
            marginStart = 15.dpToPx(context)
        }

        val textView = TextView(context).apply {
            layoutParams = params
            text = texto
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            typeface = ResourcesCompat.getFont(context, R.font.uber_regular)
            setTextColor(ContextCompat.getColor(context, R.color.textColor))
            // Every row gets its own listener carrying the same key, callback and popup, plus that
            // row's own text.
            setOnClickListener(PopupActionClickListener(context, chaveShared, texto, onOpcaoSelecionada, popup))
        }

        layout.addView(textView)
    }

    // Showing is queued on the anchor, so the anchor's screen position is read when the queued
    // task runs, not now.
    anchorView.post { showPopupAtAnchor(anchorView, popup) }
    // The popup closes itself after 5000 ms even if no row was tapped.
    Handler(Looper.getMainLooper()).postDelayed({ dismissOptionsPopup(popup) }, 5000)
}

// Helper: Salva e chama callback
fun onOptionSelected(
    context: Context,
    chave: String,
    valor: String,
    onOption: (String) -> Unit,
    popup: PopupWindow,
    view: View
) {
    val sharedPref = context.getSharedPreferences("meu_app", Context.MODE_PRIVATE)
    // apply saves in the background, so the callback and the dismissal below run without waiting
    // for the write.
    sharedPref.edit().putString(chave, valor).apply()
    onOption(valor)
    popup.dismiss()
}

// Helper: Mostra popup na posição da view
private fun showPopupAtAnchor(anchor: View, popup: PopupWindow) {
    val location = IntArray(2)
    anchor.getLocationOnScreen(location)
    // With NO_GRAVITY the offsets are screen coordinates, so the popup's top-left corner lands on
    // the anchor's top-left corner and covers the anchor rather than sitting below it.
    popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1])
}

// Helper: Fecha o popup, se ainda estiver visível
private fun dismissOptionsPopup(popup: PopupWindow) {
    if (popup.isShowing) popup.dismiss()
}

fun getSavedValue(context: Context, chave: String, valorPadrao: String): String {
    val sharedPref = context.getSharedPreferences("meu_app", Context.MODE_PRIVATE)
    // getString may return null, so the default is applied a second time to keep the result
    // non-null.
    return sharedPref.getString(chave, valorPadrao) ?: valorPadrao
}

fun showInfoPopup(anchorView: View, mensagem: String, context: Context) {
    val inflater = LayoutInflater.from(context)
    // With no parent, the inflated root's own layout size is not used; the popup's width and
    // height below set its size.
    val popupView = inflater.inflate(R.layout.popup_info, null)
    popupView.findViewById<TextView>(R.id.popupText).text = mensagem

    val largura = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        200f,
        context.resources.displayMetrics
    ).toInt()

    val altura = ViewGroup.LayoutParams.WRAP_CONTENT

    val popup = PopupWindow(popupView, largura, altura, true).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        elevation = 16f
    }

    anchorView.post { showPopupAbove(anchorView, popupView, popup) }
}

// Helper: Mostra o popup acima do componente anchor
private fun showPopupAbove(anchor: View, popupView: View, popup: PopupWindow) {
    val location = IntArray(2)
    anchor.getLocationOnScreen(location)

    // Measuring with 0, 0 leaves both directions unspecified, which gives the view's natural
    // height before it is ever shown.
    popupView.measure(0, 0)
    val altura = popupView.measuredHeight
    val margem = 10
    // The popup's bottom edge sits 10 px above the anchor: with the anchor's top at y 500 and a
    // measured height of 80, the popup is shown at y 410.
    popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - altura - margem)

    Handler(Looper.getMainLooper()).postDelayed({
        dismissInfoPopup(popup)
    }, 3000)
}

// Helper: Fecha o popup, se ainda estiver visível
private fun dismissInfoPopup(popup: PopupWindow) {
    if (popup.isShowing) popup.dismiss()
}

// Formatação de input de moeda
fun formatCurrencyInput(textView: TextView) {
    // All non-digits and leading zeros are stripped, including a previous dot, so the text is
    // re-read as cents: "12.345" becomes "123.45", "0.005" and "5" become "0.05", and empty
    // becomes "0.00".
    val largeText = textView.text.toString().replace("[^\\d]".toRegex(), "").trimStart('0')
    textView.text = when {
        largeText.length > 2 -> largeText.dropLast(2) + "." + largeText.takeLast(2)
        largeText.length == 2 -> "0.$largeText"
        largeText.length == 1 -> "0.0$largeText"
        else -> "0.00"
    }
}

/**
 * The extension and the top-level function would both compile to the same static method taking a
 * TextView, so this one gets its own JVM name.
 */
@JvmName("formatCurrencyInputOf")
fun TextView.formatCurrencyInput() = formatCurrencyInput(this)

fun loadProducts(context: Context): List<Pair<String, String>> {
    val prefs = context.getSharedPreferences("products_prefs", Context.MODE_PRIVATE)
    // A missing key gives an empty list without any parsing.
    val json = prefs.getString("produtos", null) ?: return emptyList()
    return try {
        val type = object : TypeToken<List<Produto>>() {}.type
        val list = Gson().fromJson<List<Produto>>(json, type)
        // Entries with a blank name or value are dropped.
        list.filter { !it.name.isBlank() && !it.value.isBlank() }
            .map { it.name to it.value }
    } catch (e: Exception) {
        // Any exception while parsing or filtering also gives an empty list instead of a partial
        // one.
        emptyList()
    }
}

// Converter dp para pixel
fun Int.dpToPx(context: Context): Int {
    val metrics = context.resources.displayMetrics
    // The pixel value is truncated, not rounded: 15 dp at density 2.625 is 39.375 px and becomes
    // 39.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics).toInt()
}
