/*
 * Holds five sales figures as LiveData doubles; none has a starting value, so observers get
 * nothing until one is set.
 */
package com.apps.marketing.utmify.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FaturamentoViewModel : ViewModel() {
    val sales = MutableLiveData<Double>()
    val orders = MutableLiveData<Double>()
    val refunds = MutableLiveData<Double>()
    val revenue = MutableLiveData<Double>()
    val chargebacks = MutableLiveData<Double>()
}
