/*
 * Wraps getting the shared billing client as an RxJava Single source. A client that is already
 * ready is emitted at once; otherwise a connection starts and BillingSetupListener ends the
 * Single.
 */
package com.brabevex.parrotplayer.billing

import com.android.billingclient.api.BillingClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class BillingClientSource private constructor(): SingleOnSubscribe<BillingClient> {

    companion object {
        /**
         * One stateless source shared by every call.
         */
        val instance = BillingClientSource()
    }

    override fun subscribe(emitter: SingleEmitter<BillingClient>) {
        if (InAppBillingManager.billingClient.isReady) {
            emitter.onSuccess(InAppBillingManager.billingClient)
        } else {
            InAppBillingManager.billingClient.startConnection(BillingSetupListener(emitter))
        }
    }
}
