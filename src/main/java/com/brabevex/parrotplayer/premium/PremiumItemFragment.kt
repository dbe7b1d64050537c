/*
 * Shows one premium feature page made of a title, a subtitle and an image, each given as a
 * resource id. newInstance stores the three ids in the fragment's arguments under the key fields.
 * onCreateView inflates the binding, and onViewCreated reads the ids back and applies them to the
 * views, so the binding must already exist before the arguments are used.
 */
package com.brabevex.parrotplayer.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.brabevex.parrotplayer.binding.PremiumItemBinding

class PremiumItemFragment : Fragment() {

    private lateinit var binding: PremiumItemBinding
    val mainTextKey = "keyMainTextRes"
    val subTextKey = "keySubTextRes"
    val mainDrawableKey = "keyMainDrawableRes"

    companion object Companion {

        /**
         * The key fields resolve against the new fragment through the outer apply, so the writer
         * and the reader of the bundle share the same strings.
         */
        fun newInstance(@StringRes mainTextRes: Int,
                        @StringRes subTextRes: Int,
                        @DrawableRes mainDrawableRes: Int,) = PremiumItemFragment().apply {
            arguments = Bundle().apply {
                putInt(mainTextKey, mainTextRes)
                putInt(subTextKey, subTextRes)
                putInt(mainDrawableKey, mainDrawableRes)

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PremiumItemBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            binding.title.setText(it.getInt(mainTextKey))
            binding.subTitle.setText(it.getInt(subTextKey))
            binding.mainImage.setImageResource(it.getInt(mainDrawableKey))
        }
    }

}
