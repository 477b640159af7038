package com.apps.marketing.utmify.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FaturamentoViewModel : ViewModel() {
    private val sales = MutableLiveData<Any>()
    private val orders = MutableLiveData<Any>()
    private val refunds = MutableLiveData<Any>()
    private val revenue = MutableLiveData<Any>()
    private val chargebacks = MutableLiveData<Any>()

    /**
     * The getters return the mutable holders themselves, so any caller can set values of any type.
     */
    fun getRevenue(): MutableLiveData<Any> = revenue
    fun getSales(): MutableLiveData<Any> = sales
    fun getChargebacks() = chargebacks
    fun getOrders() = orders
    fun getRefunds() = refunds
}
