/*
 * Converts a Firestore order document into an OrderModel; every field is cast without fallback, so
 * each must be present with this type, and purchaseState comes back from Firestore as a Long and
 * is narrowed to Int.
 */
package com.brabevex.parrotplayer.cloud

import com.google.firebase.firestore.DocumentSnapshot

fun DocumentSnapshot.toOrderModel(): OrderModel {
    val sku = this["sku"] as String
    val orderId = this["orderId"] as String
    val purchaseToken = this["purchaseToken"] as String
    val purchaseState = (this["purchaseState"] as Long).toInt()
    val uid = this["uid"] as String
    val price = this["price"] as String
    val originalPrice = this["originalPrice"] as String
    val priceCurrencyCode = this["priceCurrencyCode"] as String
    return OrderModel(sku, orderId, purchaseToken, purchaseState, uid, price, originalPrice, priceCurrencyCode)
}
