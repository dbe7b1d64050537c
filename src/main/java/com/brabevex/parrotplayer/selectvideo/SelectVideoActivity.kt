/*
 * Hosts a two-tab ViewPager2 that picks video from YouTube or local storage, under a toolbar whose
 * menu button opens a left navigation drawer. The drawer holds links, admin-only entries and a
 * logout item. Sign-in state reaches the UI two ways: a one-off read at the end of setupListeners
 * and an Rx subscription whose values are observed on the main thread. Both go through
 * updateSignInUi. Tab text and indicator colours are recomputed on every scroll callback from the
 * scroll offset and the current page.
 */
package com.brabevex.parrotplayer.selectvideo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.binding.SelectVideoBinding
import com.brabevex.parrotplayer.bookmark.YoutubeBookmarkActivity
import com.brabevex.parrotplayer.onboarding.UsageActivity
import com.brabevex.parrotplayer.settings.YoutubeAdminActivity
import com.brabevex.parrotplayer.settings.opensourcelicense.OpensourceLicenseActivity
import com.brabevex.parrotplayer.util.composeEmail
import com.brabevex.parrotplayer.util.goToMarketPage
import com.brabevex.parrotplayer.util.goToWebview
import com.brabevex.parrotplayer.util.isInstalledApp
import com.brabevex.parrotplayer.util.runSafely
import com.brabevex.parrotplayer.util2.bindImageResource
import com.brabevex.parrotplayer.util2.bindImageUri
import com.brabevex.parrotplayer.util2.visibleOrGone
import io.reactivex.android.schedulers.AndroidSchedulers
import remoteconfig.RemoteConfigManager

class SelectVideoActivity : BaseActivity() {

    /**
     * These indices drive the tab titles, the scroll colour logic and the fragment choice in
     * ViewPagerAdapter, so all three must agree.
     */
    private val youtubeTabIndex = 0
    private val storageTabIndex = 1
    private lateinit var binding: SelectVideoBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeSignInState()
        setupToolbar()
        setupListeners()
        setupViewPager()
    }

    /**
     * An open drawer is closed first. Otherwise the activity finishes directly rather than calling
     * super.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(binding.leftDrawer)) {
            binding.drawerLayout.closeDrawer(binding.leftDrawer)
        } else {
            finish()
        }
    }

    private fun setVersionText() {
        val info = packageManager.getPackageInfo(packageName, 0)
        // The label is the localized prefix, a space, then versionName from the installed package
        // info.
        binding.appVersion.text = "${getString(R.string.navi_version)} ${info.versionName}"
    }

    private fun copyShareLink() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Sharing link for ParrotPlayer", "https://links.example/share")
        clipboard.setPrimaryClip(clip)
    }

    private fun observeSignInState() {
        AuthRepository.getSignedInState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signedIn: Boolean ->
                    updateSignInUi(signedIn)
                }.autoDispose()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
        // The navigation icon is the menu drawable set above, so tapping it opens the drawer
        // instead of going up.
        binding.toolbar.setNavigationOnClickListener {
            binding.drawerLayout.openDrawer(binding.leftDrawer)
        }
    }

    private fun setupListeners() {
        // getPackageInfo declares NameNotFoundException, and the version text is filled in from
        // inside runSafely.
        runSafely { setVersionText() }

        binding.menuUsage.setOnClickListener {
            startActivity(Intent(this, UsageActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }

        // Sharing only copies a link to the clipboard and tells the user with a long toast. No
        // share sheet is opened.
        binding.menuShare.setOnClickListener {
            copyShareLink()
            AnalyticsLogger.logClick("navi_market_review")
            Toast.makeText(this, R.string.navi_share_copylink, Toast.LENGTH_LONG).show()
        }

        binding.menuReview.setOnClickListener {
            goToMarketPage()
        }

        // When the check passes, a VIEW intent is started; otherwise an email is composed.
        binding.menuContactUs.setOnClickListener {
            if (isInstalledApp("")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(""))
                startActivity(intent)
            } else {
                composeEmail(arrayOf(""))
            }
        }

        // Visibility of the bookmark and admin items is computed once here; updateSignInUi does
        // not touch them, so a later sign-in or sign-out leaves them as they were.
        binding.menuYoutubeBookmark.visibleOrGone(AuthRepository.isSignedIn() && RemoteConfigManager.isAdmin())
        binding.menuYoutubeBookmark.setOnClickListener {
            startActivity(Intent(this, YoutubeBookmarkActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }

        binding.menuYoutubeAdmin.visibleOrGone(AuthRepository.isSignedIn() && RemoteConfigManager.isAdmin())
        binding.menuYoutubeAdmin.setOnClickListener {
            startActivity(Intent(this, YoutubeAdminActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }

        binding.menuPrivacyPolicy.setOnClickListener {
            val title = getString(R.string.navi_privacy_policy)
            val url = "https://app.example/policy/privacy.html"
            goToWebview(this, title, url)
        }

        binding.menuLicense.setOnClickListener {
            startActivity(Intent(this, OpensourceLicenseActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }

        // This applies the current sign-in state at once, alongside the values delivered by the
        // subscription made earlier in onCreate.
        updateSignInUi(AuthRepository.isSignedIn())
    }

    private fun setupViewPager() {
        // The first colour is for unselected tabs and the second for the selected one. These start
        // values match the near-YouTube branch of updateTabColors.
        binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.pointBlueOpacity50), // unSelected
                ContextCompat.getColor(this, R.color.pointRed)) // selected
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.pointRed))
        viewPagerAdapter = ViewPagerAdapter(this)
        binding.viewPager.adapter = viewPagerAdapter
        // Positions other than the two indices get no title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, i: Int ->
            if (i == youtubeTabIndex) {
                tab.setText(R.string.youtube_video)
            } else if (i == storageTabIndex) {
                tab.setText(R.string.storage)
            }
        }.attach()

        // onPageScrolled fires repeatedly during drags and settles, so the colours follow the
        // swipe instead of changing only when a page is selected.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateTabColors(positionOffset)
            }
        })
    }

    /**
     * The branch depends on positionOffset and on currentItem as read at that moment. For example,
     * on page 0 an offset of 0.3 gives a selected red tab with a red indicator, while 0.7 gives a
     * selected semi-opaque red tab with a blue indicator. An offset of 0 leaves the colours
     * unchanged.
     */
    private fun updateTabColors(positionOffset: Float) {
        when {
            positionOffset == 0f -> return
            // Under halfway, the result is a red indicator. The selected tab is red when on
            // YouTube, or semi-opaque blue when on storage.
            positionOffset > 0 && positionOffset < 0.5f -> {
                val viewPagerPosition = binding.viewPager.currentItem
                if (viewPagerPosition == storageTabIndex) {
                    binding.tabLayout.setTabTextColors(
                            ContextCompat.getColor(this, R.color.pointRed),
                            ContextCompat.getColor(this, R.color.pointBlueOpacity50))
                } else if (viewPagerPosition == youtubeTabIndex) {
                    binding.tabLayout.setTabTextColors(
                            ContextCompat.getColor(this, R.color.pointBlueOpacity50),
                            ContextCompat.getColor(this, R.color.pointRed))
                }
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.pointRed))
                return
            }
            else -> {
                val viewPagerPosition = binding.viewPager.currentItem
                if (viewPagerPosition == storageTabIndex) {
                    binding.tabLayout.setTabTextColors(
                            ContextCompat.getColor(this, R.color.pointRedOpacity50), // Unselected
                            ContextCompat.getColor(this, R.color.pointBlue))  // selected
                } else if (viewPagerPosition == youtubeTabIndex) {
                    binding.tabLayout.setTabTextColors(
                            ContextCompat.getColor(this, R.color.pointBlue),
                            ContextCompat.getColor(this, R.color.pointRedOpacity50))
                }
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.pointBlue))
                return
            }
        }
    }

    /**
     * A signed-in user with no current user object keeps whatever icon was bound before.
     */
    private fun updateSignInUi(signedIn: Boolean) {
        if (signedIn) {
            AuthRepository.getCurrentUser()?.let {
                binding.icoNaviMain.bindImageUri(it.photoUrl)
            }
        } else {
            binding.icoNaviMain.bindImageResource(R.drawable.ic_symbol_c)
        }
        binding.menuLogout.visibleOrGone(signedIn)
        // The listener is replaced on each call. After sign-out it rereads isSignedIn, so the item
        // hides only if sign-out has already taken effect.
        binding.menuLogout.setOnClickListener {
            AuthRepository.signOut(this)
            binding.menuLogout.visibleOrGone(AuthRepository.isSignedIn())
        }
    }

    /**
     * Being inner, the adapter reads the activity's tab index fields.
     */
    inner class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                youtubeTabIndex -> SelectYoutubeVideoFragment()
                storageTabIndex -> SelectLocalVideoFragment()
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * A count of 2 limits positions to 0 and 1. The exception in createFragment only fires if
         * the count and the indices drift apart.
         */
        override fun getItemCount(): Int = 2
    }
}
