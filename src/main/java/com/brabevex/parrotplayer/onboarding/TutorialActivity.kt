/*
 * Runs a three-page swipeable tutorial with three dot indicators and a start button. The adapter
 * builds each page from an image and two string resources, and the page-change callback darkens
 * the dot for the current page. The start button leaves for the main screen when a caption
 * language is already stored, or for language selection otherwise.
 */
package com.brabevex.parrotplayer.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.TutorialBinding
import com.brabevex.parrotplayer.language.LanguageSelectionActivity
import com.brabevex.parrotplayer.util.SubtitlePrefs

class TutorialActivity : BaseActivity() {
    private lateinit var binding: TutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Same routing rule as the splash screen's second step; finish() afterwards means pressing
        // back from the next screen does not return to the tutorial.
        binding.start.setOnClickListener {
            if (SubtitlePrefs.getLanguage().isNotBlank()) {
                startActivity(Intent(this, MainActivity::class.java))
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            } else {
                startActivity(Intent(this, LanguageSelectionActivity::class.java))
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
            finish()
        }
        // The adapter is given the activity, so its pages are managed by this activity's fragment
        // manager and lifecycle.
        binding.viewPager.adapter = TutorialPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Exactly one dot is black, the one matching the selected page; positions outside 0 to
            // 2 leave the dots unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_black)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_gray)
                    }
                    1 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_black)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_gray)
                    }
                    2 -> {
                        binding.indicatorFirst.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorSec.setBackgroundResource(R.drawable.shape_circle_gray)
                        binding.indicatorThird.setBackgroundResource(R.drawable.shape_circle_black)
                    }
                }
            }
        })
    }

    /**
     * FragmentStateAdapter may destroy and recreate pages during swiping, so each page gets its
     * resources through arguments via newInstance rather than through fields.
     */
    class TutorialPagerAdapter(
            fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {

        /**
         * Must stay equal to the number of indicator dots handled in onPageSelected.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> {
                TutorialPageFragment.newInstance(
                        R.drawable.tutorial_first,
                        R.string.tutorial_first_page_title,
                        R.string.tutorial_first_page_desc
                )
            }
            1 -> {
                TutorialPageFragment.newInstance(
                        R.drawable.tutorial_sec,
                        R.string.tutorial_second_page_title,
                        R.string.tutorial_second_page_desc
                )
            }
            else -> {
                TutorialPageFragment.newInstance(
                        R.drawable.tutorial_third,
                        R.string.tutorial_third_page_title,
                        R.string.tutorial_third_page_desc
                )
            }
        }
    }
}
