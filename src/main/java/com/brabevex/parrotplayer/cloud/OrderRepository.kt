/*
 * Stores in-app purchase records in Firestore under each user, at
 * user/{uid}/order/{purchaseToken}, and reads them back. writeOrder checks a Play Billing
 * purchase, merges it with its product pricing and writes it. fetchOrders queries the same
 * subcollection by product. Both wrap Firestore task callbacks in an RxJava Single, so nothing
 * runs until someone subscribes, and each subscription sends a fresh request.
 */
package com.brabevex.parrotplayer.cloud

import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

object OrderRepository {

    /**
     * Created on first access, so Firestore is only touched once a method actually runs.
     */
    val userCollection: CollectionReference by lazy {
        FirebaseFirestore.getInstance().collection("user")
    }

    fun writeOrder(uid: String?, purchase: Purchase?, skuDetails: SkuDetails?): Single<Purchase> {
        return Single.create { emitter ->
            if (uid == null) {
                emitter.onError(Throwable("Need sign in"))
            } else if (skuDetails == null) {
                emitter.onError(Throwable("No skuDetails"))
            } else if (purchase == null) {
                emitter.onError(Throwable("No purchase"))
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                emitter.onError(Throwable("Pending purchase"))
            } else if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                emitter.onError(Throwable("Not purchased"))
            } else {
                // Only the first product id of the purchase is kept, and the timestamp is filled
                // in by the server, not the device clock.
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
                // The document is keyed by purchase token, so writing the same purchase again
                // replaces the earlier document instead of adding a second one.
                userCollection.document(uid).collection("order").document(purchase.purchaseToken).set(order)
                    .addOnSuccessListener { emitter.onSuccess(purchase) }
                    .addOnFailureListener { emitter.onError(it) }
            }
        }
    }

    fun fetchOrders(uid: String?, sku: String): Single<MutableList<DocumentSnapshot>> {
        return Single.create { emitter ->
            if (uid == null) {
                emitter.onError(Throwable("Guest"))
                return@create
            }

            Log.d("dev.log", "getOrder $uid")
            // Succeeds with an empty list when the user has no order for this product.
            userCollection.document(uid).collection("order").whereEqualTo("uid", uid).whereEqualTo("sku", sku).get()
                .addOnSuccessListener {
                    emitter.onSuccess(it.documents)
                }.addOnFailureListener {
                    emitter.onError(it)
                }
        }
    }
}
