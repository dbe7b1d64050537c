/*
 * Presents the premium upgrade screen: a five-page pager of feature cards with matching dot
 * indicators, and a buy button driven by in-app billing. onCreate inflates the binding first, then
 * wires the toolbar, the pager and the billing streams. The buy button's tag holds the current
 * SkuDetails and acts as shared state. setBuyButton writes it, and the click handler, the
 * purchase-update stream and setBuyButton's own default argument read it. Successful purchase
 * updates are recorded in two repositories before the premium flag in SubtitlePrefs is set and the
 * button is redrawn. Sign-in changes also trigger a redraw.
 */
package com.brabevex.parrotplayer.premium

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding3.view.clicks
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.billing.InAppBillingManager
import com.brabevex.parrotplayer.binding.PremiumBinding
import com.brabevex.parrotplayer.cloud.OrderRepository
import com.brabevex.parrotplayer.cloud.PurchaseRepository
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util2.toast
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The only purchase-related state kept between events is the SkuDetails in the buy button's tag
 * and the premium flag in SubtitlePrefs.
 */
class PremiumActivity : BaseActivity() {
    private lateinit var binding: PremiumBinding
    private lateinit var viewPagerAdapter: PremiumPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setupToolbar, setupViewPager and subscribeToBilling, since
        // each reads binding, and reading a lateinit property before assignment throws
        // UninitializedPropertyAccessException.
        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupViewPager()
        subscribeToBilling()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViewPager() {
        viewPagerAdapter = PremiumPagerAdapter(this)
        binding.viewPager.adapter = viewPagerAdapter

        //set pager change callback
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Exactly one dot is black: the one at the selected index. For example, position 2
            // blackens indicatorThird and greys the other four. A position outside 0..4 would
            // match no branch and leave the dots unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_black)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorForth.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorFifth.setBackgroundResource(R.drawable.shape_circle_gray)
                    }
                    1 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_black)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorForth.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorFifth.setBackgroundResource(R.drawable.shape_circle_gray)
                    }
                    2 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_black)
                        binding.indicatorForth.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorFifth.setBackgroundResource(R.drawable.shape_circle_gray)
                    }
                    3 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorForth.setBackgroundResource(R.drawable.shape_circle_black)
                        binding.indicatorFifth.setBackgroundResource(R.drawable.shape_circle_gray)
                    }
                    4 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorForth.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorFifth.setBackgroundResource(R.drawable.shape_circle_black)
                    }
                }
            }
        })
    }

    /**
     * Sets up four independent streams: load the product, react to purchase updates, handle buy
     * clicks and react to sign-in changes.
     */
    private fun subscribeToBilling() {
        // In the product stream, zipping with a 300 ms timer means the result arrives no sooner
        // than 300 ms. Only the connection result is passed on to querySkuDetails, and the first
        // entry whose sku equals "premium" is chosen, or null. The progress overlay shows on
        // subscribe and hides in doFinally. On failure, doOnError disables the button through
        // setBuyButton(null) before the error handler runs.
        val billingManager = InAppBillingManager

        //observe premium item
        addDisposable(
            Singles.zip(billingManager.connectBillingClient(), Single.timer(300, TimeUnit.MILLISECONDS))
                .map { it.first }
                .flatMap { billingManager.querySkuDetails(it) }
                .map { skuDetails -> skuDetails.firstOrNull { it.sku == "premium" } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress(binding.mainContentViewGroup) }
                .doFinally { updateProgressVisibility(false) }
                .doOnError { setBuyButton(null) }
                .subscribe({ setBuyButton(it) }, {
                    // Failures in connecting or querying are shown to the user and also reported
                    // to Crashlytics.
                    toast(it.localizedMessage)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }))

        //observe purchase updates
        addDisposable(
            billingManager.getPurchaseUpdates()
                .map { billingResult -> Pair(billingResult.first, billingResult.second.firstOrNull { "premium" in it.skus }) }
                .flatMap { handleBillingResult(it, binding.btnBuy.tag as? SkuDetails).toObservable() }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ purchase ->
                    //consume purchase
                    if (!purchase.isAcknowledged) {
                        // Only updates whose response code is OK and whose purchase was saved by
                        // addOrderToFirestore reach this point. The purchase is the first in the
                        // update whose skus contain "premium", and it is consumed only if it was
                        // not yet acknowledged.
                        billingManager.consumePurchase(purchase.purchaseToken)
                    }
                    // Any state other than PURCHASED, such as pending, stores false.
                    SubtitlePrefs.setPremiumUser(purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                    // Called without an argument, so the button is redrawn from the SkuDetails
                    // already in its tag and picks up the new premium flag.
                    setBuyButton()
                }) { toast(it.localizedMessage) })

        //launch billing flow on buy button click, login required
        addDisposable(binding.btnBuy.clicks().debounce(300, TimeUnit.MILLISECONDS).subscribe {
            // The debounce above collapses taps less than 300 ms apart into one, emitted after the
            // last tap. The billing flow lives in the block handed to SessionStore.requireLogin
            // together with the button.
            SessionStore.requireLogin(this, binding.btnBuy) {
                // Nothing happens until the product query has stored a SkuDetails in the tag; a
                // null tag or any other type is ignored.
                binding.btnBuy.tag?.let { tag ->
                    if (tag is SkuDetails) {
                        val billingResult = InAppBillingManager.launchBillingFlow(this, tag)
                        // Only the launch outcome is checked here; a non-OK code shows the billing
                        // library's debug message.
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            toast(billingResult.debugMessage)
                        }
                    }
                }
            }
        })

        //observe login / logout event. it will be evoked when user sign-in and sign-out
        addDisposable(AuthRepository.getSignedInState().observeOn(AndroidSchedulers.mainThread()).subscribe { setBuyButton() })
    }

    /**
     * Turns one purchase update into a Single. An OK response code leads to recording the order
     * through addOrderToFirestore, and any other code takes the else branch with the result's
     * debug message.
     */
    private fun handleBillingResult(billingResult: Pair<BillingResult, Purchase?>, skuDetails: SkuDetails?) : Single<Purchase> =
            when(billingResult.first.responseCode) {
                BillingClient.BillingResponseCode.OK -> addOrderToFirestore(billingResult.second, skuDetails)
                else -> error(billingResult.first.debugMessage)
            }

    /**
     * Runs savePurchase and writeOrder for the current user through zip. The Single succeeds only
     * if both calls succeed, and then emits the same purchase it was given so callers can consume
     * it afterwards. If either call fails, the whole Single fails.
     */
    private fun addOrderToFirestore(purchase: Purchase?, skuDetails: SkuDetails?): Single<Purchase> =
            Singles.zip(
                PurchaseRepository.savePurchase(AuthRepository.getCurrentUid(), purchase, skuDetails),
                OrderRepository.writeOrder(AuthRepository.getCurrentUid(), purchase, skuDetails)
            ).map { purchase }

    /**
     * Sets the button's enabled state and label from three inputs: whether a SkuDetails is known,
     * the stored premium flag, and the purchases returned by queryPurchases. With no argument it
     * reuses the SkuDetails in the tag, so a redraw needs no new product query.
     */
    private fun setBuyButton(skuDetails: SkuDetails? = binding.btnBuy.tag as? SkuDetails) {
        binding.btnBuy.apply {
            // Null means the product query failed or returned no sku named "premium".
            if(skuDetails == null) {
                isEnabled = false
                text = "Not supported"
            } else {
                // The stored flag takes priority, so no live purchase check is made for a user
                // already marked premium.
                if(SubtitlePrefs.isPremiumUser()) {
                    isEnabled = false
                    text = "Premium User"
                } else {
                    // Scans in-app purchases whose skus include this product. A null purchasesList
                    // skips the scan and falls through to the enabled price label.
                    InAppBillingManager.queryPurchases(BillingClient.SkuType.INAPP).purchasesList?.forEach{ purchase ->
                        if(skuDetails.sku in purchase.skus) {
                            when(purchase.purchaseState) {
                                Purchase.PurchaseState.PENDING -> {
                                    isEnabled = false
                                    text = "Waiting for completion of this payment"
                                    // This return leaves setBuyButton entirely, so both the price
                                    // label and the tag assignment below are skipped for a pending
                                    // payment.
                                    return
                                }
                                Purchase.PurchaseState.PURCHASED -> {
                                    // A purchased but unacknowledged item is recorded and then
                                    // consumed in the background. The loop continues, and the
                                    // button still ends up enabled with the price label.
                                    if(!purchase.isAcknowledged) {
                                        addDisposable(addOrderToFirestore(purchase, skuDetails).subscribeOn(Schedulers.io()).subscribe {
                                            InAppBillingManager.consumePurchase(it.purchaseToken)
                                        })
                                    }
                                }
                            }
                        }
                    }
                    isEnabled = true
                    // For example, price "$2.99" with originalPrice "$4.99" gives "Title
                    // $2.99($4.99)", while equal prices give "Title $2.99".
                    text = if(skuDetails.price == skuDetails.originalPrice) {
                        "${skuDetails.title} ${skuDetails.price}"
                    } else {
                        "${skuDetails.title} ${skuDetails.price}(${skuDetails.originalPrice})"
                    }
                }
            }
            // Runs for the null and premium-user cases too, so the tag always reflects the last
            // value passed in unless the pending branch returned early.
            tag = skuDetails
        }
    }

    /**
     * Inner so it can be constructed with this activity; FragmentStateAdapter manages the page
     * fragments' state.
     */
    private inner class PremiumPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * Must stay at 5 to match the five indicator dots handled in onPageSelected.
         */
        override fun getItemCount(): Int = 5

        /**
         * Each page gets a title string, a subtitle string and an icon; position 4 is served by
         * the else branch.
         */
        override fun createFragment(position: Int): Fragment = when(position) {
            0 -> PremiumItemFragment.newInstance(
                R.string.premium_title_dict,
                R.string.premium_subtitle_dict,
                R.drawable.ic_dict
            )
            1 -> PremiumItemFragment.newInstance(
                R.string.premium_title_repeat,
                R.string.premium_subtitle_repeat,
                R.drawable.ic_repeat2
            )
            2 -> PremiumItemFragment.newInstance(
                R.string.premium_title_reader_mode,
                R.string.premium_subtitle_reader_mode,
                R.drawable.ic_reader
            )
            3 -> PremiumItemFragment.newInstance(
                R.string.premium_title_bookmark,
                R.string.premium_subtitle_bookmark,
                R.drawable.ic_script_bookmark
            )
            else -> PremiumItemFragment.newInstance(
                R.string.premium_title_multi_subtitle,
                R.string.premium_subtitle_multi_subtitle,
                R.drawable.ic_multi_subtitle
            )
        }
    }
}
