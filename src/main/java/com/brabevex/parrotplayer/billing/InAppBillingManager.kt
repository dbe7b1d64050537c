/*
 * Central singleton for in-app billing. It owns one billing client, built on the application
 * context with itself as the purchase listener, and exposes connecting and product-detail queries
 * as RxJava Singles. Store purchase results arrive in onPurchasesUpdated and are rebroadcast on a
 * subject. The query, flow and consume calls go straight to the client, so it should be connected
 * through connectBillingClient first.
 */
package com.brabevex.parrotplayer.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.brabevex.parrotplayer.MainApplication
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

object InAppBillingManager: PurchasesUpdatedListener {

    internal val billingClient = BillingClient.newBuilder(MainApplication.instance)
        .enablePendingPurchases()
        .setListener(this)
        .build()
    /**
     * Product ids sent by SkuDetailsSource; it holds only "premium".
     */
    internal val productIds = arrayListOf("premium")
    /**
     * A PublishSubject keeps no history, so updates emitted before subscribing are lost.
     */
    private val purchaseUpdates = PublishSubject.create<Pair<BillingResult, MutableList<Purchase>>>()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.i("InAppBillingManager", "onPurchasesUpdated. billingResult.responseCode: ${billingResult.responseCode}, reason : ${billingResult.debugMessage}")
        // A null list becomes an empty one, so subscribers get a non-null pair even on errors.
        purchaseUpdates.onNext(billingResult to (purchases ?: arrayListOf()))
    }

    fun getPurchaseUpdates(): PublishSubject<Pair<BillingResult, MutableList<Purchase>>> = purchaseUpdates

    fun consumePurchase(purchaseToken: String) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.consumeAsync(params, ConsumeListener.instance)
    }

    fun connectBillingClient(): Single<BillingClient> = Single.create(BillingClientSource.instance)

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        return billingClient.launchBillingFlow(activity, params)
    }

    fun findPurchase(purchaseToken: String): Purchase? {
        val queryResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val purchases = queryResult.purchasesList
        // Returns null when the list is null or no purchase has that token.
        return purchases?.firstOrNull { it.purchaseToken == purchaseToken }
    }

    fun queryPurchases(@BillingClient.SkuType skuType: String): Purchase.PurchasesResult = billingClient.queryPurchases(skuType)

    fun querySkuDetails(billingClient: BillingClient): Single<MutableList<SkuDetails>> = Single.create(SkuDetailsSource(billingClient))
}
