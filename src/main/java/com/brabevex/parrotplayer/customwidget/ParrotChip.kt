/*
 * Shows a chip in one of two states: default, with text from a styled attribute, or selected, with
 * text set from code and an unselect icon. Writing chipText selects it and showDefaultChip returns
 * it; each switches both text views and the selected flag together.
 */
package com.brabevex.parrotplayer.customwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brabevex.parrotplayer.AttrIds
import com.brabevex.parrotplayer.binding.ChipBinding

class ParrotChip(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflated with attach set to true, so the chip's own children are the layout's views.
     */
    private val binding: ChipBinding = ChipBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without attributes the default text is never set, and both text views keep the
        // visibility from the layout.
        // Index 0 is the first attribute in AttrIds.parrotChipAttrs. A missing value becomes an
        // empty string.
        if (attrs != null) with(context.obtainStyledAttributes(attrs, AttrIds.parrotChipAttrs)) {
            val textFromAttrs = getText(0) ?: ""
            recycle()
            setDefaultChip(textFromAttrs.toString())
        }
    }

    private fun setUnselectIconVisible(isVisible: Boolean) {
        binding.unselectIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Called only from init; it sets the default text but, unlike showDefaultChip, leaves the
     * unselect icon as the layout has it.
     */
    private fun setDefaultChip(text: String) {
        binding.chipText.visibility = View.GONE
        binding.chipTextDefault.text = text
        binding.chipTextDefault.visibility = View.VISIBLE
        isSelected = false
    }

    /**
     * The chosen text stays in its hidden view, so chipText still returns it after this call.
     */
    fun showDefaultChip() {
        isSelected = false
        binding.chipText.visibility = View.GONE
        binding.chipTextDefault.visibility = View.VISIBLE
        setUnselectIconVisible(isSelected)
    }

    /**
     * Any write, even an empty string, selects the chip and shows the unselect icon; for example,
     * chipText = "English" hides the default text and shows "English".
     */
    var chipText: String
        get() = binding.chipText.text.toString()
        set(value) {
            isSelected = true
            binding.chipText.text = value
            binding.chipText.visibility = View.VISIBLE
            binding.chipTextDefault.visibility = View.GONE
            setUnselectIconVisible(isSelected)
        }

}
