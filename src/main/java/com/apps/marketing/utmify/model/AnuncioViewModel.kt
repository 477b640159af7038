/*
 * Exposes five MutableLiveData<Double> holders, each starting with no value, that live as long as
 * the ViewModel.
 */
package com.apps.marketing.utmify.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AnuncioViewModel : ViewModel() {
    val anuncios = MutableLiveData<Double>()
    val carregando = MutableLiveData<Double>()
    val sucesso = MutableLiveData<Double>()
    val erro = MutableLiveData<Double>()
    val selecionado = MutableLiveData<Double>()

}
