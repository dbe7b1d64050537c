/*
 * Shows a two-page tab pager, with recommendations and history. It saves the last selected page in
 * shared app preferences. When the host activity's reselect stream emits the YouTube menu item, it
 * scrolls the visible page to its top. onCreateView inflates and stores the binding, and
 * onViewCreated then builds the pager before subscribing, so the reselect handler can reach
 * binding.viewPager and its adapter. The adapter creates each page lazily and returns that same
 * instance afterwards, which is how the handler reaches the page already shown.
 */
package com.brabevex.parrotplayer.selectvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.FragmentViewpagerBinding
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.put
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class YoutubeFragment : BaseFragment(), ToolbarTitle {

  override fun toolbarTitle() = R.string.tab_toolbar_title_youtube
  override val screenName: String
    get() = "YoutubeVideoFragment"

  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: FragmentViewpagerBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = FragmentViewpagerBinding.inflate(layoutInflater, container, false).apply {
    // Stores the binding as a side effect before its root view is handed back to the framework.
    binding = this
  }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setupViewPager()
    subscribeMenuRefresh()
  }

  private fun setupViewPager() {
    binding.viewPager.adapter = TabPagerAdapter(
      fm = childFragmentManager,
      tabTitleRecommend = getString(R.string.recommendation),
      tabTitleHistory = getString(R.string.history)
    )
    // Must follow the adapter assignment, because the tabs are built from the adapter's page count
    // and getPageTitle values.
    binding.tabLayout.setupWithViewPager(binding.viewPager)

    /* Restore last selected tab page */
    val appPrefs = AppPreferences.commonPrefs
    // Falls back to 0, the recommendation page, when no index has been saved yet.
    val lastSelectedTabIndex =
      appPrefs.getInt(lastTabKey, 0)
    // Posted to the pager's message queue instead of set at once, so the restore runs only after
    // this method has returned.
    binding.viewPager.post {
      binding.viewPager.currentItem = lastSelectedTabIndex
    }
    binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageSelected(position: Int) {
        // Every selection, whether by swipe or by tab tap, overwrites the saved index.
        AppPreferences.commonPrefs.put(lastTabKey, position)
      }

      override fun onPageScrollStateChanged(state: Int) = Unit

      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) = Unit
    })
  }

  private fun subscribeMenuRefresh() {
    // If the host is not MainActivity, no subscription is made and reselects are ignored.
    val activity = activity as? MainActivity
    activity?.reselectSubject
      ?.filter(MenuYoutubeMatcher)
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe(Consumer<MenuItem> {
        // Positions match the adapter's getItem mapping; any other index does nothing.
        when (binding.viewPager.currentItem) {
          0 -> {
            (binding.viewPager.adapter as? TabPagerAdapter)
              ?.getRecommendationFragment()
              ?.scrollToTop()
          }
          1 -> {
            (binding.viewPager.adapter as? TabPagerAdapter)
              ?.getHistoryFragment()
              ?.scrollToTop()
          }
        }
      })
      ?.autoDispose()
  }

  // Lets through only the YouTube menu item
  private object MenuYoutubeMatcher : Predicate<MenuItem> {
    override fun test(item: MenuItem): Boolean {
      return item.itemId == R.id.menu_youtube
    }
  }

  companion object {
    private const val lastTabKey = "lastYoutubeTabId"
  }

  // Behavior 1: only the current fragment is resumed
  class TabPagerAdapter(
    fm: FragmentManager,
    private val tabTitleRecommend: String,
    private val tabTitleHistory: String
  ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built on first access, by getItem or by the reselect handler, and the same instance is
     * reused afterwards.
     */
    private val recommendationLazy = lazy { SelectYoutubeVideoFragment() }
    private val historyLazy = lazy { SelectMyYoutubeVideoFragment() }

    /**
     * Only 0 and 1 are valid, matching getCount; any other position throws.
     */
    override fun getItem(position: Int): Fragment = when (position) {
      0 -> getRecommendationFragment()
      1 -> getHistoryFragment()
      else -> throw IllegalStateException()
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
      0 -> tabTitleRecommend
      1 -> tabTitleHistory
      else -> null
    }

    fun getRecommendationFragment() = recommendationLazy.value
    fun getHistoryFragment() = historyLazy.value
  }
}
