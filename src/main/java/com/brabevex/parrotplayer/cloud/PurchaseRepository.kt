/*
 * Saves a completed Play Billing purchase to the Firestore order collection, one document per
 * purchase token, together with the price details from its SkuDetails. The returned Single checks
 * its inputs in order and fails with a message for a missing user, SkuDetails or purchase, a
 * pending purchase, or any state other than PURCHASED. Only a purchased item is written, and
 * success emits the same purchase.
 */
package com.brabevex.parrotplayer.cloud

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

object PurchaseRepository {

    val orderCollection: CollectionReference by lazy {
        FirebaseFirestore.getInstance().collection("order")
    }

    fun savePurchase (uid: String?, purchase: Purchase?, skuDetails: SkuDetails?): Single<Purchase> {
        return Single.create {
            if (uid == null) it.onError(Throwable("Need sign in"))
            else if (skuDetails == null) it.onError(Throwable("No skuDetails"))
            else if (purchase == null) it.onError(Throwable("No purchase"))
            else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) it.onError(Throwable("Pending purchase"))
            else if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                val order = hashMapOf(
                    "sku" to purchase.skus[0],
                    "orderId" to purchase.orderId,
                    "purchaseToken" to purchase.purchaseToken,
                    "purchaseState" to purchase.purchaseState,
                    "purchaseOriginalJson" to purchase.originalJson,
                    "uid" to uid,
                    "price" to skuDetails.price,
                    "originalPrice" to skuDetails.originalPrice,
                    "priceCurrencyCode" to skuDetails.priceCurrencyCode,
                    "skuDetailsOriginalJson" to skuDetails.originalJson,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                // Keying on the purchase token means saving the same purchase again overwrites one
                // document instead of adding a second; only the first SKU of the purchase is
                // recorded.
                orderCollection.document(purchase.purchaseToken)
                    .set(order)
                    .addOnSuccessListener { v -> it.onSuccess(purchase) }
                    .addOnFailureListener { e -> it.onError(e) }
            }
            else it.onError(Throwable("Not purchased"))
        }
    }
}
