/*
 * Exposes the stored products as LiveData, filled once when the ViewModel is created.
 */
package com.apps.marketing.utmify.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.marketing.utmify.ui.util.ProductsStorage

class ProductsViewModel(application: Application) : AndroidViewModel(application) {
    val products: MutableLiveData<List<Produto>> = MutableLiveData()

    init {
        // Carrega produtos salvos quando cria o ViewModel
        products.value = ProductsStorage.loadProducts(application)
    }
}
