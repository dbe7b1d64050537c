/*
 * Queries store details for InAppBillingManager.productIds as INAPP products on the given client,
 * wrapped as an RxJava Single source. The async response either emits the item list or an error
 * with the store's debug message.
 */
package com.brabevex.parrotplayer.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SkuDetailsSource(private val billingClient: BillingClient): SingleOnSubscribe<MutableList<SkuDetails>> {

    override fun subscribe(emitter: SingleEmitter<MutableList<SkuDetails>>) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(InAppBillingManager.productIds)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, items: MutableList<SkuDetails>?) {
                // Any response code other than OK fails the Single, so callers need not inspect
                // codes.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(Throwable("Failed to query items: ${billingResult.debugMessage}"))
                } else {
                    // A null item list on success becomes an empty list.
                    emitter.onSuccess(items ?: mutableListOf())
                }
            }

        })
    }

}
