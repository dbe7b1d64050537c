/*
 * Runs the bottom-navigation screen. Each tab tap goes into a BehaviorSubject, and after a short
 * debounce the matching fragment is shown in the container while the others are hidden. The
 * toolbar title is then synced and the tab id is saved. The subject starts with a tab taken from
 * saved state, then from preferences, then the YouTube tab, so its first emission opens a screen.
 * On resume it warns about a pending purchase. When the remote app-update config allows it, it
 * also reacts to the latest version info by resuming or starting an update flow, or by offering a
 * restart once an update has downloaded.
 */
package com.brabevex.parrotplayer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.billing.InAppBillingManager
import com.brabevex.parrotplayer.binding.MainActivityBinding
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.menu.MenuFragment
import com.brabevex.parrotplayer.home.HomeFragment
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.selectvideo.SelectLocalVideoFragment
import com.brabevex.parrotplayer.selectvideo.YoutubeFragment
import com.brabevex.parrotplayer.update.AppUpdateRepository
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.put
import com.brabevex.parrotplayer.util2.toast
import com.brabevex.parrotplayer.words.WordsHistoryFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import remoteconfig.RemoteConfigManager
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    /**
     * Assigned first in onCreate; createTabSubject and every listener below read the view through
     * it, so none of them may run earlier.
     */
    private lateinit var binding: MainActivityBinding
    /**
     * Both tab listeners feed this subject, and its only subscriber does the fragment swap.
     */
    private lateinit var tabChangeObservable: BehaviorSubject<MenuItem>

    /**
     * Each tab is built or found on first use by resolveFragment, so tabs never opened cost
     * nothing.
     */
    private val youtubeTab   by lazy { restoredOr { YoutubeFragment() } }
    private val storageTab   by lazy { restoredOr { SelectLocalVideoFragment() } }
    private val homeTab      by lazy { restoredOr { HomeFragment() } }
    private val wordsTab     by lazy { restoredOr { WordsHistoryFragment() } }
    private val menuTab      by lazy { restoredOr { MenuFragment() } }

    // A recreated screen reuses the tab the fragment manager restored instead of adding a copy.
    private inline fun <reified T : BaseFragment> restoredOr(create: () -> T): T =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() ?: create()

    /**
     * Public so other code can observe reselections; only the reselect listener in onCreate emits
     * into it.
     */
    val reselectSubject: PublishSubject<MenuItem> by lazy { PublishSubject.create<MenuItem>() }

    private val lastTabKey = "keyLastBottomTabId"
    /**
     * Passed to every update flow and checked in onActivityResult, so results of other requests
     * are ignored.
     */
    private val requestCode = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The subject already holds the initial tab, so subscribing makes it emit at once and open
        // that tab with no tap.
        tabChangeObservable = createTabSubject(savedInstanceState)
        // The debounce collapses selections that arrive within 8 ms into the last one, so only one
        // fragment transaction runs for a burst.
        addDisposable(
            tabChangeObservable
                .debounce(8, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { menuItem ->
                        val command = resolveFragment(menuItem)
                        // resolveFragment returns ToolbarTitle. The cast throws ClassCastException
                        // for any tab that is not also a BaseFragment.
                        replaceFragment(command as BaseFragment)
                        // Runs after the swap so the nav view, title and stored id follow the
                        // fragment that was actually shown.
                        onNavItemSelected(menuItem)
                    }
                )
        )

        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            // Returning true lets the nav view mark the item as selected.
            tabChangeObservable.onNext(it); true
        }
        binding.bottomNavigation.setOnNavigationItemReselectedListener {
            reselectSubject.onNext(it)
        }

        registerInstallListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs only when a premium model is stored; a null lookup result or any state other than
        // PENDING shows nothing.
        SessionStore.premiumModel?.let {
            val result = InAppBillingManager.findPurchase(it.purchaseToken)
            if (result?.purchaseState == Purchase.PurchaseState.PENDING)
                toast("결재완료를 기다리는 구매가 있습니다.")
        }

        // Runs on every resume, and each run adds a new subscription to the version subject.
        checkAppUpdate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A selectedItemId of 0 means no item is selected; the YouTube id is saved instead so a
        // restore never asks for id 0.
        val id = binding.bottomNavigation.selectedItemId.let {
            if (it == 0) R.id.menu_youtube else it
        }
        outState.putInt(lastTabKey, id)
    }

    /**
     * Forwards every install state to the shared subject, and offers a restart only when the
     * download has finished.
     */
    private val updateListener = InstallStateUpdatedListener { state ->
        AppUpdateRepository.installStateSubject.onNext(state)
        if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateDownloadedSnackbar()
    }

    override fun onDestroy() {
        // Undoes the registration made in registerInstallListener or in onActivityResult.
        AppUpdateRepository.appUpdateManager.unregisterListener(updateListener)
        super.onDestroy()
    }

    private fun registerInstallListener() {
        val config = RemoteConfigManager.getAppUpdateConfig()
        // With the config disabled no install listener is attached, so no downloaded-state
        // snackbar comes from it.
        if (!config.isEnabled(5009)) return
        AppUpdateRepository.appUpdateManager.registerListener(updateListener)
    }

    private fun checkAppUpdate() {
        val config = RemoteConfigManager.getAppUpdateConfig()
        if (!config.isEnabled(5009)) return

        // appVersionSubject exposes a current value, so the latest version info can arrive right
        // after subscribing and again on later updates.
        AppUpdateRepository.appVersionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { versionInfo ->
                    val updateInfo = versionInfo?.appUpdateInfo ?: return@subscribe
                    // Checked again at emission time because version info can arrive long after
                    // the check above.
                    if (!config.isEnabled(5009)) return@subscribe

                    // Order matters: a finished download is offered first, then an update already
                    // in progress is resumed with the configured type. A plain available update
                    // starts a flow only when the configured type is IMMEDIATE; any other type
                    // does nothing here.
                    when {
                        updateInfo.installStatus() == InstallStatus.DOWNLOADED -> showUpdateDownloadedSnackbar()
                        updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                            AppUpdateRepository.appUpdateManager.startUpdateFlowForResult(
                                updateInfo,
                                RemoteConfigManager.getAppUpdateConfig().getAppUpdateType(),
                                this, requestCode
                            )
                        }
                        updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                            if (RemoteConfigManager.getAppUpdateConfig().isEnabled(5009) &&
                                RemoteConfigManager.getAppUpdateConfig().getAppUpdateType() == AppUpdateType.IMMEDIATE) {
                                AppUpdateRepository.appUpdateManager.startUpdateFlowForResult(
                                    updateInfo, AppUpdateType.IMMEDIATE, this, requestCode
                                )
                            }
                        }
                    }
                },
                { err ->
                    FirebaseCrashlytics.getInstance().log(err.localizedMessage ?: "Failed to load appVersionInfo")
                }
            ).apply { addDisposable(this) }
    }

    /**
     * The default request code sends the result through the check in onActivityResult.
     */
    fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        requestCode: Int = this.requestCode
    ) {
        AppUpdateRepository.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("jm.lee", "onActivityResult(requestCode:$requestCode, resultCode:$resultCode")
        if (requestCode != this.requestCode) return
        // On a cancelled or failed flow, appUpdateInfo is cleared and the same object is
        // re-emitted, so checkAppUpdate's subscriber returns early instead of prompting again.
        if (resultCode != RESULT_OK) {
            AppUpdateRepository.appVersionSubject.let { subject ->
                val v = subject.value
                if (v != null) {
                    v.appUpdateInfo = null
                    subject.onNext(v)
                }
            }
        } else {
            // An accepted flow registers the install listener so the download's progress and
            // completion reach the subject and the snackbar.
            AppUpdateRepository.appUpdateManager.registerListener(updateListener)
        }
    }

    private fun onNavItemSelected(menuItem: MenuItem) {
        // Only changed when it differs, so a selection already shown by the view is not set a
        // second time.
        if (binding.bottomNavigation.selectedItemId != menuItem.itemId) {
            binding.bottomNavigation.selectedItemId = menuItem.itemId
        }
        with(binding) { toolbar.title = getString(resolveFragment(menuItem).toolbarTitle()) }
        // Saved under a different key than the instance-state one; getInitialTabId falls back to
        // it when there is no saved bundle.
        AppPreferences.commonPrefs.put("lastTabId", binding.bottomNavigation.selectedItemId)
    }

    /**
     * Returns the lazy tab for the item, creating or restoring it on first call; any other item id
     * throws.
     */
    private fun resolveFragment(menuItem: MenuItem): ToolbarTitle = when (menuItem.itemId) {
        R.id.menu_youtube -> youtubeTab
        R.id.menu_storage -> storageTab
        R.id.menu_home    -> homeTab
        R.id.menu_words   -> wordsTab
        R.id.menu_menu    -> menuTab

        else -> throw IllegalStateException("No tabhost matching with the menuItem")
    }

    private var currentFragment: BaseFragment? = null
    private fun replaceFragment(fragment: BaseFragment) {
        // Reselecting the shown fragment is a no-op, so no transaction or screen-view event is
        // logged twice.
        if (currentFragment == fragment) return

        val ft = supportFragmentManager.beginTransaction()
        // Every attached fragment is hidden first, so only the chosen one stays visible.
        supportFragmentManager.fragments.forEach(ft::hide)

        // A fragment already registered under its screenName tag is only shown; otherwise it is
        // added with that tag so later calls find it.
        if (fragment == supportFragmentManager.findFragmentByTag(fragment.screenName)) {
            ft.show(fragment)
        } else {
            ft.add(R.id.fragmentContainer, fragment, fragment.screenName)
        }

        // Makes the chosen tab the primary navigation fragment of the transaction.
        ft.setPrimaryNavigationFragment(fragment)
        ft.commit()
        currentFragment = fragment
        AnalyticsLogger.logScreenView(fragment.screenName)
    }

    /**
     * Bundle value first; a missing bundle or a stored 0 falls back to the preference, which
     * defaults to the YouTube tab.
     */
    private fun getInitialTabId(savedInstanceState: Bundle?): Int =
        savedInstanceState?.getInt(lastTabKey, R.id.menu_youtube).takeIf { it != 0 }
            ?: AppPreferences.commonPrefs.getInt("lastTabId", R.id.menu_youtube)

    /**
     * An id the menu does not contain makes findItem return null, and the YouTube item is used
     * instead.
     */
    private fun createTabSubject(savedInstanceState: Bundle?): BehaviorSubject<MenuItem> {
        val initialId = getInitialTabId(savedInstanceState)
        val menuItem = binding.bottomNavigation.menu.findItem(initialId)
        return if (menuItem != null) {
            BehaviorSubject.createDefault(menuItem)
        } else {
            BehaviorSubject.createDefault(binding.bottomNavigation.menu.findItem(R.id.menu_youtube))
        }
    }

    private fun showUpdateDownloadedSnackbar() {
        Snackbar.make(binding.root, R.string.update_downloaded, Snackbar.LENGTH_LONG).apply {
            // The Restart action calls completeUpdate, which installs the downloaded update.
            setAction(R.string.restart) { AppUpdateRepository.appUpdateManager.completeUpdate()}
            setActionTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            show()
        }
    }
}
