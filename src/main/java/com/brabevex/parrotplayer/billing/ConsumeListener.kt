/*
 * Holds one shared consume callback that discards the outcome, so
 * InAppBillingManager.consumePurchase starts consumption without tracking its result.
 */
package com.brabevex.parrotplayer.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

class ConsumeListener private constructor(): ConsumeResponseListener {

    companion object {
        val instance = ConsumeListener()
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The consume result is not used.
    }
}
