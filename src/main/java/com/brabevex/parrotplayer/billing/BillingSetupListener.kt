/*
 * Ends the Single begun by BillingClientSource once a connection attempt reports back. An OK setup
 * result emits the shared client; any other result, or a disconnect, emits an error that carries
 * the reason.
 */
package com.brabevex.parrotplayer.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.reactivex.SingleEmitter

class BillingSetupListener(private val emitter: SingleEmitter<BillingClient>): BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("InAppBillingManager", "onBillingSetupFinished ${billingResult.responseCode}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            emitter.onError(Throwable("Failed to get billing client : ${billingResult.debugMessage}"))
        } else {
            emitter.onSuccess(InAppBillingManager.billingClient)
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("InAppBillingManager", "onBillingServiceDisconnected")
        // A disconnect is reported as a failure too, so a subscriber waiting on the connection
        // gets an error instead of no result.
        emitter.onError(Throwable("Failed to get billing client : billing service disconnected"))
    }
}
