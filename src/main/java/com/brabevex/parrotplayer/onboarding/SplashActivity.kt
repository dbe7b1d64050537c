/*
 * Picks the splash theme, logs any incoming dynamic link, looks up the current user's premium
 * order, and then routes to the tutorial, the main screen or language selection. The order lookup
 * is zipped with a 400 ms timer. The first document is mapped to an OrderModel and stored in
 * SessionStore by the consumer, and only afterwards does doFinally write the premium flag and
 * navigate. Navigation happens whether the lookup succeeds or fails.
 */
package com.brabevex.parrotplayer.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.firestore.DocumentSnapshot
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.cloud.OrderModel
import com.brabevex.parrotplayer.cloud.OrderRepository
import com.brabevex.parrotplayer.cloud.toOrderModel
import com.brabevex.parrotplayer.language.LanguageSelectionActivity
import com.brabevex.parrotplayer.util.SubtitlePrefs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setSkipTheme(true)
        super.onCreate(savedInstanceState)
        Log.d("dev.user", "theme: ${SubtitlePrefs.getTheme()}")
        // Only "light" and "dark" switch the splash theme; any other stored value keeps the theme
        // already in place.
        when (SubtitlePrefs.getTheme()) {
            "light" -> setTheme(R.style.SplashTheme)
            "dark" -> setTheme(R.style.SplashNightTheme)
            else -> Unit
        }
        setAnimateFinish(false)
        handleDynamicLink(intent)

        // 프리미엄 조회
        val observable = OrderRepository.fetchOrders(AuthRepository.getCurrentUid(), "premium")
        // Zipping with this timer means the result arrives no sooner than 400 ms: a 100 ms lookup
        // still waits 400 ms, while a 900 ms lookup waits 900 ms.
        val timer = Single.timer(400L, TimeUnit.MILLISECONDS)
        val disposable = Singles.zip(observable, timer)
                .map(PremiumStateMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    SubtitlePrefs.setPremium(SessionStore.premiumModel?.purchaseState == 1)
                    navigateNext()
                }
                .subscribe(PremiumStateConsumer)
        addDisposable(disposable)
    }

    private fun handleDynamicLink(intent: Intent) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, SplashActivityDeepLinkSuccessListener)
                .addOnFailureListener(this, SplashActivityDeepLinkFailureListener)
    }

    private object SplashActivityDeepLinkSuccessListener : OnSuccessListener<PendingDynamicLinkData> {
        /**
         * The link is only logged; it has no effect on where navigation goes.
         */
        override fun onSuccess(linkData: PendingDynamicLinkData?) {
            linkData?.let {
                Log.d("dev.user", "deeplink ${it.link}")
            }
        }
    }

    private object SplashActivityDeepLinkFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Log.d("dev.user", "getDynamicLink:onFailure", e)
        }
    }

    private fun navigateNext() {
        // The first-launch mark is written before the tutorial starts, so the next launch goes
        // straight to the language check.
        if (SubtitlePrefs.isFirstLaunch()) {
            SubtitlePrefs.markFirstLaunchDone()
            // 첫 사용자면 튜토리얼 페이지로 이동한다.
            startActivity(Intent(this, TutorialActivity::class.java))
            return
        }
        if (SubtitlePrefs.getLanguage().isNotBlank()) {    /** 캡션언어를 이미 선택한 경우 영상표시 페이지로 이동함 */
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            /** 캡션을 언어를 아직 선택하지 않은 경우 캡션선택페이지를 표시함 */
            startActivity(Intent(this, LanguageSelectionActivity::class.java))
        }
    }

    private object PremiumStateMapper : Function<Pair<List<DocumentSnapshot>, Long>, OrderModel?> {
        override fun apply(it: Pair<List<DocumentSnapshot>, Long>): OrderModel? {
            val docs = it.first
            // Only the first fetched document counts; an empty list yields null, which later reads
            // as not premium.
            val document = docs.firstOrNull()
            return document?.toOrderModel()
        }
    }

    private object PremiumStateConsumer : Consumer<OrderModel?> {
        override fun accept(model: OrderModel?) {
            SessionStore.premiumModel = model
        }
    }
}
