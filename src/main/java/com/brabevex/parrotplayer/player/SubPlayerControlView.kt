/*
 * Implements a constraint-layout control bar for subtitle playback: it inflates its child views
 * through a binding and offers show/hide, text and click-listener setters for the language label,
 * subtitle button, speed controls and auto-scroll toggle. The auto-scroll button's selected flag
 * is the only state it reads back, and setAutoScrollIsSelected keeps that flag and its tint in
 * step. Speed is held only as display text, so callers read and write it as strings.
 */
package com.brabevex.parrotplayer.player

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabevex.parrotplayer.AttrIds
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.SubPlayerControllerBinding
import com.brabevex.parrotplayer.util2.getThemeColor

class SubPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both colors are looked up in the theme once, on first use, and cached for the life of this
     * view.
     */
    private val activeColor by lazy { context.getThemeColor(R.attr.colorAccent) }
    private val inactiveColor by lazy { context.getThemeColor(R.attr.colorControlNormal) }

    /**
     * Inflated during construction with attachToParent true, so the children belong to this layout
     * before the init block below reads attributes.
     */
    private val binding = SubPlayerControllerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            // Only index 0 of AttrIds.subPlayerControlViewAttrs is read; it defaults to true, so
            // speed controls show unless set false. Without attrs the layout's own visibility
            // is kept.
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.subPlayerControlViewAttrs)
            val value = typedArray.getBoolean(0, true)
            typedArray.recycle()

            if (value) {
                showSpeedControls()
            }
            else {
                hideSpeedControls()
            }
        }
    }

    private fun getColorControlActivated(): Int {
        return activeColor
    }

    private fun getColorControlInActivated(): Int {
        return inactiveColor
    }

    fun hideLanguage() {
        binding.language.visibility = View.GONE
    }

    fun hideSpeedControls() {
        binding.speedControls.visibility = View.GONE
    }

    fun hideSubtitle() {
        binding.subtitle.visibility = View.GONE
    }

    fun isAutoScrollSelected(): Boolean {
        return binding.autoScroll.isSelected
    }

    fun setSubtitlePosition(index: Int, count: Int) {
        // index is zero-based but shown one-based, e.g. index = 0, count = 12 shows "1" and "/12".
        binding.currentSubtitlePosition.text = (index + 1).toString()
        binding.numSubtitle.text = "/$count"
    }

    fun showLanguage() {
        binding.language.visibility = View.VISIBLE
    }

    fun showSpeedControls() {
        binding.speedControls.visibility = View.VISIBLE
    }

    fun showSubtitle() {
        binding.subtitle.visibility = View.VISIBLE
    }

    /**
     * Goes through setAutoScrollIsSelected so the tint follows the flag, then returns the new
     * state; e.g. false becomes true and true is returned.
     */
    fun toggleAutoScroll(): Boolean {
        setAutoScrollIsSelected(!binding.autoScroll.isSelected)
        return binding.autoScroll.isSelected
    }

    fun getSpeedText(): String {
        return binding.speed.text.toString()
    }

    /**
     * Selected uses the theme accent color and unselected the normal control color, applied with
     * SRC_IN so only the icon's own pixels are tinted.
     */
    fun setAutoScrollIsSelected(value: Boolean) {
        binding.autoScroll.isSelected = value
        val color = if (value) {
            getColorControlActivated()
        } else {
            getColorControlInActivated()
        }

        binding.autoScroll.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setLanguage(lang: String) {
        binding.language.text = lang
    }

    /**
     * Each click setter replaces any listener set earlier on that child view.
     */
    fun setOnAutoScrollClick(listener: (View) -> Unit) {
        binding.autoScroll.setOnClickListener(listener)
    }

    fun setOnFastClick(listener: (View) -> Unit) {
        binding.fast.setOnClickListener(listener)
    }

    fun setOnLanguageClick(listener: (View) -> Unit) {
        binding.language.setOnClickListener(listener)
    }

    fun setOnSlowClick(listener: (View) -> Unit) {
        binding.slow.setOnClickListener(listener)
    }

    fun setOnSubtitleClick(listener: (View) -> Unit) {
        binding.subtitle.setOnClickListener(listener)
    }

    fun setSpeedText(strSpeed: String) {
        binding.speed.text = strSpeed
    }
}
