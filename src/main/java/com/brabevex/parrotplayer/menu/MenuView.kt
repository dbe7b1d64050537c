/*
 * A reusable menu row inflates its own layout and, when XML attributes are given, sets up its main
 * text, sub text, right text, icon, arrow, checkbox, switch, right button, remove button and
 * divider from them. Visibility follows content: text views are hidden when their text is blank,
 * optional widgets stay hidden unless their boolean attribute is true, and the divider is shown by
 * default. Public setters change the same child views at runtime, and listener setters pass the
 * listener straight to the matching child.
 */
package com.brabevex.parrotplayer.menu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.brabevex.parrotplayer.AttrIds
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.MenuItemBinding
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.visibleOrGone

class MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the inflated children are added directly to this
     * ConstraintLayout.
     */
    private val binding = MenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A view created from code has no attrs, so no setup runs and every child keeps the
        // visibility its layout gives it.
        if (attrs != null ) {
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.menuViewAttrs)

            // A missing text attribute becomes an empty string, which the setters below treat as
            // blank and hide.
            val text = typedArray.getText(R.styleable.MenuView_menuText) ?: ""
            val subText = typedArray.getText(R.styleable.MenuView_menuSubText) ?: ""
            val rightText = typedArray.getText(R.styleable.MenuView_rightText) ?: ""
            val leftIcon = typedArray.getDrawable(R.styleable.MenuView_leftIcon)
            val showArrow = typedArray.getBoolean(R.styleable.MenuView_rightArrow, false)
            val showCheckBox = typedArray.getBoolean(R.styleable.MenuView_checkBox, false)
            val checkBoxText = typedArray.getString(R.styleable.MenuView_checkBoxText) ?: ""
            val showRightButton = typedArray.getBoolean(R.styleable.MenuView_rightButton, false)
            val showRemoveButton = typedArray.getBoolean(R.styleable.MenuView_rightRemove, false)
            val rightButtonText = typedArray.getString(R.styleable.MenuView_rightButtonText) ?: ""
            // The divider defaults to true, unlike the other flags, so a row shows its bottom line
            // unless that is turned off.
            val dividerVisible = typedArray.getBoolean(R.styleable.MenuView_divider, true)
            val switchVisible = typedArray.getBoolean(R.styleable.MenuView_menuSwitch, false)
            val switchLabel = typedArray.getString(R.styleable.MenuView_switchText) ?: ""

            setText(text.toString())
            setSubText(subText.toString())
            setRightText(rightText.toString())
            binding.arrow.visibleOrGone(showArrow)
            binding.remove.visibleOrGone(showRemoveButton)
            binding.switchMaterial.visibleOrGone(switchVisible)
            binding.switchMaterial.setText(switchLabel)

            setDividerVisible(dividerVisible)

            // The icon view is shown only when a drawable was given in XML.
            binding.leftIco.visibleOrGone(leftIcon != null) {
                it.setImageDrawable(leftIcon)
            }

            binding.checkBox.visibleOrGone(showCheckBox) {
                it.text = checkBoxText
            }

            binding.rightButton.visibleOrGone(showRightButton) {
                it.text = rightButtonText
            }

            // Called after all reads; the TypedArray must not be used once it is recycled.
            typedArray.recycle()
        }
    }

    fun hideProgress() {
        binding.progress.visibility = GONE
    }

    fun setDividerVisible(isVisible: Boolean) {
        binding.bottomLine.visibleOrGone(isVisible)
    }

    fun showProgress() {
        binding.progress.visibility = VISIBLE
    }

    fun setIsChecked(show: Boolean) {
        binding.checkBox.isChecked = show
    }

    fun setLeftIcon(@DrawableRes resId: Int) {
        binding.leftIco.setImageResource(resId)
    }

    fun setLeftIconTintList(tint: ColorStateList?) {
        ImageViewCompat.setImageTintList(binding.leftIco, tint)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setOnRightButtonClickListener(listener: OnClickListener) {
        binding.rightButton.setOnClickListener(listener)
    }

    fun setOnRightRemoveClickListener(listener: OnClickListener) {
        binding.remove.setOnClickListener(listener)
    }

    fun setOnSwitchCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.switchMaterial.setOnCheckedChangeListener(listener)
    }

    fun setRightText(text: String?) {
        // For null or blank text the old text stays in the view but the view is hidden; for
        // example, setRightText("  ") hides the view and keeps its earlier content.
        if (!text.isNullOrBlank()) binding.rightText.text = text
        binding.rightText.visibility = if (!text.isNullOrBlank()) VISIBLE else GONE
    }

    fun setSubText(text: String?) {
        if (!text.isNullOrBlank()) binding.subText.text = text
        binding.subText.visibility = if (!text.isNullOrBlank()) VISIBLE else GONE
    }

    fun setSwitchChecked(isChecked: Boolean) {
        binding.switchMaterial.isChecked = isChecked
    }

    /**
     * Unlike setSubText, this writes the text even when it is blank, then hides the view.
     */
    fun setText(text: String) {
        binding.mainText.text = text
        binding.mainText.visibleOrGone(text.isNotBlank())
    }

    /**
     * Does not change visibility, so a view already hidden by a blank setText stays hidden.
     */
    fun setTextAsHtml(text: String) {
        ViewUtils.bindText(binding.mainText, text)
    }
}
