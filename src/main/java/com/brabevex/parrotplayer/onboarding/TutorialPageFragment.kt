/*
 * Displays one tutorial page: newInstance packs an image and two text resource ids into the
 * arguments bundle, and onViewCreated reads them back into the inflated views.
 */
package com.brabevex.parrotplayer.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brabevex.parrotplayer.binding.FragmentTutorialBinding

class TutorialPageFragment : Fragment() {
    private lateinit var binding: FragmentTutorialBinding
    /**
     * These are instance properties rather than constants; newInstance reaches them through the
     * receiver of its apply block, which is the new fragment itself.
     */
    val keyImageRes = "keyImageDrawableRes"
    val keyMainText = "keyMainTextRes"
    val keySubText = "keySubTextRes"

    companion object {
        fun newInstance(
                imageRes: Int,
                mainTextRes: Int,
                subTextRes: Int
        ): TutorialPageFragment {
            // Using arguments lets the framework restore the ids when it recreates the fragment,
            // which a constructor parameter would not survive.
            return TutorialPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(keyImageRes, imageRes)
                    putInt(keyMainText, mainTextRes)
                    putInt(keySubText, subTextRes)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTutorialBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the views keep their layout defaults.
        arguments?.let {
            binding.tutorialImage.setImageResource(it.getInt(keyImageRes))
            binding.mainText.setText(it.getInt(keyMainText))
            binding.subText.setText(it.getInt(keySubText))
        }
    }
}
