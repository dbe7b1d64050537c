/*
 * Builds the menu screen: it inflates the menu binding, fills each row from preferences, sign-in
 * state and remote config, and wires taps to screens, links and the in-app update flow.
 * bindSettings subscribes to the language, sign-in, install-state, version and tab-reselect
 * streams and keeps rows current as they emit, passing each subscription to autoDispose.
 * bindUserInfo is shared by the first bind and the sign-in stream. The version row's click
 * switches between starting an update, completing a downloaded one and nothing, depending on which
 * stream emitted last. The last child of the main container, when it is a MenuView, has its
 * divider hidden.
 */
package com.brabevex.parrotplayer.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.GoogleSignInActivity
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.binding.FragmentMenuBinding
import com.brabevex.parrotplayer.debug.DebugDataActivity
import com.bumptech.glide.Glide
import com.brabevex.parrotplayer.language.LanguageSelectionActivity
import com.brabevex.parrotplayer.onboarding.UsageActivity
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.settings.YoutubeAdminActivity
import com.brabevex.parrotplayer.settings.opensourcelicense.OpensourceLicenseActivity
import com.brabevex.parrotplayer.update.AppUpdateRepository
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.composeEmail
import com.brabevex.parrotplayer.util.goToMarketPage
import com.brabevex.parrotplayer.util.goToWebview
import com.brabevex.parrotplayer.util2.onClickWithRippleInFragment
import com.brabevex.parrotplayer.util2.visibleOrGone
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.cancel
import remoteconfig.RemoteConfigManager
import java.util.Locale

class MenuFragment : BaseFragment(), ToolbarTitle {
    override val screenName: String = "MenuFragment"
    override fun toolbarTitle() = R.string.tab_toolbar_title_menu

    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: FragmentMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the Job in this fragment's coroutineContext once the view is gone, so coroutines
        // started under it stop with the view.
        coroutineContext.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscriptions come first, but their main-thread delivery is posted, so the version text
        // set just below shows until the version stream emits and replaces it.
        bindSettings()
        activity?.let { activity ->
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // The version label and the installed versionName, joined by a space.
            val currentVersionName = "${activity.getString(R.string.navi_version)} ${info.versionName}"
            binding.menuVersion.setText(currentVersionName)
        }
        bindUserInfo()
        binding.menuUsage.onClickWithRippleInFragment(this) {
            activity?.let {
                it.startActivity(Intent(it, UsageActivity::class.java))
                // Every screen opened from this menu uses this same slide-in-from-right,
                // slide-out-to-left transition.
                it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
        }

        binding.menuShare.onClickWithRippleInFragment(this) {
            // The link is copied first, then the click is logged and a toast confirms the copy;
            // copyShareLink copies nothing when there is no activity.
            copyShareLink()

            AnalyticsLogger.logClick("navi_market_review")
            Toast.makeText(context, R.string.navi_share_copylink, Toast.LENGTH_LONG).show()
        }
        binding.menuReview.onClickWithRippleInFragment(this) {
            context?.goToMarketPage()
        }
        binding.menuContactUs.onClickWithRippleInFragment(this) {
            context?.composeEmail(arrayOf("contact@mail.example"))
        }
        binding.menuYoutubeAdmin.apply {
            // Shown only to a signed-in user whom remote config marks as admin; this is checked
            // once here, and the sign-in subscription does not revisit it.
            visibleOrGone(AuthRepository.isSignedIn() && RemoteConfigManager.isAdmin())
            onClickWithRippleInFragment(this@MenuFragment) {
                activity?.let {
                    it.startActivity(Intent(it, YoutubeAdminActivity::class.java))
                    it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
            }
        }
        binding.menuPrivacyPolicy.onClickWithRippleInFragment(this) {
            goToWebview(activity, getString(R.string.navi_privacy_policy), "https://policy.example/privacy.html")
        }
        binding.menuLicense.onClickWithRippleInFragment(this) {
            activity?.let {
                it.startActivity(Intent(it, OpensourceLicenseActivity::class.java))
                it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
        }
        binding.menuPremium.apply {
            // Hidden when remote config disables premium; a tap opens the premium screen and logs
            // menu_premium.
            visibleOrGone(!RemoteConfigManager.isPremiumDisabled())
            onClickWithRippleInFragment(this@MenuFragment) {
                activity?.let {
                    it.startActivity(Intent(it, PremiumActivity::class.java))
                    it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
                AnalyticsLogger.logClick("menu_premium")
            }
        }
        binding.menuLanguageSelection.apply {
            // Shows the stored code's language name in the default locale, e.g. code "ko" shows
            // "Korean" under an English locale; bindSettings keeps it current.
            setRightText(Locale(SubtitlePrefs.getLanguage()).displayLanguage)
            onClickWithRippleInFragment(this@MenuFragment) {
                activity?.let {
                    it.startActivity(Intent(it, LanguageSelectionActivity::class.java))
                    it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
                AnalyticsLogger.logClick("menu_language_selection")
            }
        }
        binding.menuTheme.apply {
            // Checked only when the stored theme is exactly "dark"; any other value shows light.
            setSwitchChecked(SubtitlePrefs.getTheme() == "dark")
            // The listener detaches itself on the first change, so further toggles before
            // recreate() neither rewrite the preference nor recreate again; the recreated activity
            // rebuilds this view with the new theme.
            setOnSwitchCheckedChangeListener { _, isChecked ->
                setOnSwitchCheckedChangeListener(null)
                val theme = if (isChecked) "dark" else "light"
                SubtitlePrefs.setTheme(theme)
                activity?.recreate()
            }
        }
        binding.menuLogout.apply {
            // The logout label, a dash and the current user's display name; bindSettings rebuilds
            // it on each sign-in state change.
            val logoutBtnText = "${getString(R.string.logout)} - ${AuthRepository.getCurrentUser()?.displayName}"
            visibleOrGone(AuthRepository.isSignedIn())
            setText(logoutBtnText)
            onClickWithRippleInFragment(this@MenuFragment) {
                // Only signs out; this row and the user header are refreshed when getSignedInState
                // emits, not here.
                AuthRepository.signOut(context)
            }
        }
        binding.menuRemoteConfig.apply {
            // Same admin gate as the YouTube admin row; a tap opens the debug data screen.
            visibleOrGone(AuthRepository.isSignedIn() && RemoteConfigManager.isAdmin())
            onClickWithRippleInFragment(this@MenuFragment) {
                activity?.let {
                    it.startActivity(Intent(it, DebugDataActivity::class.java))
                    it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
            }
        }

        (binding.mainContainer.getChildAt(binding.mainContainer.childCount - 1) as? MenuView)?.setDividerVisible(false)
    }

    private fun bindSettings() {
        // Whenever a new language code is published, the language row is renamed with the same
        // display-name rule as onViewCreated.
        SessionStore.languageSubject.subscribe { languageCode ->
            binding.menuLanguageSelection.setRightText(Locale(languageCode).displayLanguage)
        }.autoDispose()

        // On every sign-in change the header and logout row are rebuilt from AuthRepository
        // itself; the emitted value is not used.
        AuthRepository.getSignedInState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { signedIn ->
                bindUserInfo()
                binding.menuLogout.visibleOrGone(AuthRepository.isSignedIn())
                val logoutBtnText = "${getString(R.string.logout)} - ${AuthRepository.getCurrentUser()?.displayName}"
                binding.menuLogout.setText(logoutBtnText)
            }
            .autoDispose()

        // Maps install progress onto the version row: DOWNLOADING and PENDING show progress with a
        // downloading note, DOWNLOADED hides it and invites a tap, and any other status only hides
        // progress.
        AppUpdateRepository.installStateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                when (state.installStatus()) {
                    InstallStatus.DOWNLOADING, InstallStatus.PENDING -> {
                        binding.menuVersion.setSubText("Downloading...")
                        binding.menuVersion.showProgress()
                    }
                    InstallStatus.DOWNLOADED -> {
                        binding.menuVersion.hideProgress()
                        binding.menuVersion.setSubText("Click to complete update.")
                        // When remote config asks for IMMEDIATE updates, the downloaded update is
                        // completed right away instead of waiting for the tap.
                        if (RemoteConfigManager.getAppUpdateConfig().getAppUpdateType() == AppUpdateType.IMMEDIATE) {
                            AppUpdateRepository.appUpdateManager.completeUpdate()
                        }
                        // Replaces a start-update click set by the version subscription, so a tap
                        // now installs the downloaded update.
                        binding.menuVersion.setOnClickListener(UpdateCompleteClickListener.instance)
                    }
                    else -> {
                        // Sub text and click listener stay as they were; only progress is hidden.
                        binding.menuVersion.hideProgress()
                    }
                }
            }
            .autoDispose()
        // Errors go to AppVersionLoadErrorHandler, which logs them.
        AppUpdateRepository.appVersionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                val updateAvailable = info.appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                // An update counts as available only when the info is present and reports
                // UPDATE_AVAILABLE; null info or any other availability takes the else branch.
                binding.menuVersion.apply {
                    setText(info.currentVersionName)
                    if (updateAvailable) {
                        onClickWithRippleInFragment(this@MenuFragment) {
                            startUpdateFlow()
                        }
                        // Accent tint on the left icon marks a pending update.
                        setLeftIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorAccent)))
                        setSubText("Click to update")
                    } else {
                        setLeftIconTintList(null)
                        // This also drops a complete-update listener set by the install-state
                        // subscription if that came first.
                        setOnClickListener(null)
                        setSubText("")
                    }
                }
            }, AppVersionLoadErrorHandler.instance).autoDispose()

        (activity as? MainActivity)?.reselectSubject?.filter(MenuItemPredicate.instance)?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
            // Reselecting the menu tab, as filtered by MenuItemPredicate, scrolls the menu back to
            // the top.
            binding.scrollView.smoothScrollTo(0, 0)
        }?.autoDispose()
    }

    /**
     * Maps one version value to its AppUpdateInfo and has MainActivity start the update with
     * remote config's update type; null info or a host that is not MainActivity does nothing.
     */
    private fun startUpdateFlow() {
        // Each tap takes the latest version info once.
        AppUpdateRepository.appVersionSubject
            .take(1)
            .map(AppUpdateInfoMapper.instance)
            .subscribe({ appUpdateInfo ->
                if (appUpdateInfo != null) {
                    (activity as? MainActivity)?.startUpdateFlow(appUpdateInfo, RemoteConfigManager.getAppUpdateConfig().getAppUpdateType())
                }
            }, AppUpdateErrorHandler.instance)
            .autoDispose()
    }

    private fun bindUserInfo() {
        // Runs again on every sign-in change, so each branch resets what the other sets: image,
        // name, email visibility and click listener.
        if (AuthRepository.isSignedIn()) {
            binding.userImage.apply {
                // The photo is circle-cropped; with no photo URL an empty string is passed to
                // Glide.
                Glide.with(this).load(FirebaseAuth.getInstance().currentUser?.photoUrl ?: "").apply(RequestOptions.circleCropTransform()).into(this)
            }
            binding.userName.text = FirebaseAuth.getInstance().currentUser?.displayName
            // Removes the sign-in click installed by the signed-out branch.
            binding.userInfoLayout.setOnClickListener(null)
            binding.userEmail.text = FirebaseAuth.getInstance().currentUser?.email ?: ""
            binding.userEmail.visibility = View.VISIBLE
        } else {
            binding.userImage.setImageResource(R.drawable.ic_pp_appicon)
            binding.userName.text = getString(R.string.login)
            binding.userEmail.visibility = View.GONE
            binding.userInfoLayout.onClickWithRippleInFragment(this) {
                // Checked again at tap time because this listener stays attached until the next
                // sign-in emission calls bindUserInfo.
                if (!AuthRepository.isSignedIn()) {
                    activity?.let {
                        it.startActivity(Intent(it, GoogleSignInActivity::class.java))
                        it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                    }
                }
            }
        }
    }

    private fun copyShareLink() {
        // Uses the host activity as context; when detached nothing is copied.
        activity?.let { context ->
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val url = "https://share.example/app"
            // The label is the clip's description; the clipboard content is the plain link text.
            val clip: ClipData = ClipData.newPlainText("Sharing link for ParrotPlayer", url)
            clipboard.setPrimaryClip(clip)
        }
    }

}
