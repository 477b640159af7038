package com.apps.marketing.utmify.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AnuncioViewModel : ViewModel() {
    /**
     * Separate observable fields for the UI; none starts with a value.
     */
    val anuncios = MutableLiveData<List<Anuncio>>()
    val carregando = MutableLiveData<Boolean>()
    val sucesso = MutableLiveData<String>()
    val erro = MutableLiveData<String>()
    val selecionado = MutableLiveData<Anuncio>()

}
