/*
 * Backs an editable list where each row's name and price fields write every change back into
 * produtos by replacing that item with a copy. The price field carries a MoneyTextWatcher mask,
 * and its write-back stores the unmasked number reformatted as real currency, so produtos holds
 * formatted price text. addProduto and removeAt change the list and send item-level notifications,
 * which keep each holder's adapterPosition in step with produtos.
 */
package com.apps.marketing.utmify.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.databinding.ItemProductBinding
import com.apps.marketing.utmify.model.Produto
import com.apps.marketing.utmify.ui.util.MoneyTextWatcher
import java.text.NumberFormat
import java.util.Locale

/**
 * produtos is public and is where all edits end up; callers read the edited names and prices from
 * it.
 */
class ProductsAdapter(
    val produtos: MutableList<Produto>
) : RecyclerView.Adapter<ProductsAdapter.ProdutoViewHolder>() {

    inner class ProdutoViewHolder(val binding: ItemProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** Set once the fields' watchers are added, on the holder's first bind. */
        var watchersAdicionados = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdutoViewHolder {
        val binding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProdutoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProdutoViewHolder, position: Int) {
        val produto = produtos[position]
        holder.binding.editName.setText(produto.name)
        holder.binding.editPrice.setText(produto.value)

        // The row is written back at the holder's current adapterPosition, not the bound position,
        // so edits follow the row after inserts or removals, and the watchers added on the holder's
        // first bind serve every later bind.
        if (holder.watchersAdicionados) return
        holder.watchersAdicionados = true
        holder.binding.editName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // copy keeps the item's other fields and swaps only the edited one.
                produtos[holder.adapterPosition] =
                    produtos[holder.adapterPosition].copy(name = s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        holder.binding.editPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The value is read from the field through MoneyTextWatcher rather than from s,
                // then formatted again for pt-BR.
                val valorUnmasked = MoneyTextWatcher.getValueUnMasked(holder.binding.editPrice)
                val valorFormatado =
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(valorUnmasked)
                produtos[holder.adapterPosition] =
                    produtos[holder.adapterPosition].copy(value = valorFormatado)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // This is added after the write-back watcher, so on each edit that watcher is notified
        // first.
        holder.binding.editPrice.addTextChangedListener(MoneyTextWatcher(holder.binding.editPrice))
    }

    override fun getItemCount(): Int = produtos.size

    fun addProduto(produto: Produto) {
        produtos.add(produto)
        // The new item is always last, so only that one row is inserted.
        notifyItemInserted(produtos.size - 1)
    }

    fun removeAt(position: Int) {
        // Notifying this single removal shifts later holders' adapterPosition down by one, so
        // their watchers keep writing to the right item.
        produtos.removeAt(position)
        notifyItemRemoved(position)
    }

}
