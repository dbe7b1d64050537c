/*
 * Holds one purchase record: product, order identifiers, token, state, owner uid and prices.
 */
package com.brabevex.parrotplayer.cloud

data class OrderModel(
    val sku: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseState: Int,
    val uid: String,
    val price: String,
    val originalPrice: String,
    val priceCurrencyCode: String
)
