/*
 * Renders one subtitle row in a RecyclerView. The constructor finds the row's views, resolves
 * colors once and routes three click targets to the shared listener. bind redraws the whole row
 * from a SubtitleItem: text size, sequence, subtitle text, current-row highlight and repeat-mode
 * icons. bindPayloads applies smaller updates keyed by the companion's payload objects. Both read
 * only the item passed in, and the holder keeps no per-item state.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.subtitle.VerticalProgressView
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.getThemeAttrValue

/**
 * View holder for one subtitle row. bind() sets every view it styles, while bindPayloads() redraws
 * only the parts named by the payloads it receives.
 */
class SubtitleItemViewHolder(itemView: View, listener: ViewHolderClickListener) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once. Each is assigned to a non-null property, so a layout lacking
     * one of these IDs fails when the holder is created.
     */
    private val dictView: View = itemView.findViewById(R.id.dict)
    private val checkRepeatView: ImageView = itemView.findViewById(R.id.checkRepeat)
    private val sequenceView: TextView = itemView.findViewById(R.id.sequence)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val progressView: VerticalProgressView = itemView.findViewById(R.id.progress)
    /**
     * The five colors are resolved once per holder in init, from theme attributes and color
     * resources, so a theme change needs new holders.
     */
    private val titleColor: Int
    private val subtitleColor: Int
    private val selectedSequenceColor: Int
    private val backgroundColor: Int
    private val selectedBackgroundColor: Int

    init {
        titleColor = itemView.context.getThemeAttrValue(R.attr.titleTextColor)
        subtitleColor = itemView.context.getThemeAttrValue(R.attr.subtitleTextColor)
        selectedSequenceColor = ContextCompat.getColor(itemView.context, R.color.PC10)
        backgroundColor = itemView.context.getThemeAttrValue(R.attr.backgroundColor)
        selectedBackgroundColor =
            ContextCompat.getColor(itemView.context, R.color.pointBlueOpacity50)

        // A click on the row reports position 0 (the default), the dictionary button reports 1 and
        // the repeat check reports 2, so the listener tells them apart by that number.
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }

        dictView.setOnClickListener {
            listener.onViewHolderClick(this, 1)
        }

        checkRepeatView.setOnClickListener {
            listener.onViewHolderClick(this, 2)
        }
    }

    /**
     * Shared by bind() and the repeat and check payloads, so both paths give the same visibility
     * and icon.
     */
    private fun bindRepeatMode(item: SubtitleItem) {
        /**
         * 무한 반복 모드일 때 자막 시퀀스를 숨긴다.
         */
        sequenceView.visibility = if (item.repeatMode) View.GONE else View.VISIBLE

        /**
         * 무한 반복 모드일 때 자막에 원형 체크박스를 보인다.
         */
        checkRepeatView.visibility = if(item.repeatMode) View.VISIBLE else View.GONE

        // checkRepeat picks the filled or empty circle. The icon is set even while the view is
        // hidden, so it is already right when repeat mode turns on.
        if (item.checkRepeat) {
            checkRepeatView.setImageResource(R.drawable.ic_check_circle)
        } else {
            checkRepeatView.setImageResource(R.drawable.ic_check_circle_off)
        }
    }

    /**
     * Full-screen rows use 12dp text with 2dp extra line spacing, others 16dp with 8dp. Spacing is
     * converted to pixels by display density, e.g. 8dp at density 2.0 is 16px.
     */
    private fun bindTextSize(item: SubtitleItem) {
        if (item.fullScreenMode) {
            sequenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            subtitleView.setLineSpacing(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    itemView.context.resources.displayMetrics), 1f)
        } else {
            sequenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            subtitleView.setLineSpacing(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    itemView.context.resources.displayMetrics), 1f)
        }
    }

    /**
     * Full rebind for a fresh or recycled holder. It calls both helpers, so no payload pass is
     * needed afterwards for the same item.
     */
    fun bind(item: SubtitleItem) {
        bindTextSize(item)
        sequenceView.text = item.seq.toString()

        ViewUtils.bindText(subtitleView, item.getSubtitle(true))

        // Only the current row shows progress and the dictionary button. The else branch hides
        // them again because a recycled holder keeps the previous row's views.
        if (item.currentItem) {
            progressView.visibility = View.VISIBLE
            progressView.setProgress(item.percent)
            sequenceView.setTextColor(selectedSequenceColor)
            sequenceView.typeface = Typeface.DEFAULT_BOLD
            itemView.setBackgroundColor(selectedBackgroundColor)
            dictView.visibility = View.VISIBLE
        } else {
            progressView.visibility = View.GONE
            sequenceView.setTextColor(subtitleColor)
            sequenceView.typeface = Typeface.DEFAULT
            subtitleView.setTextColor(titleColor)
            itemView.setBackgroundColor(backgroundColor)
            dictView.visibility = View.GONE
        }

        // Runs on every bind, so a recycled holder never keeps the previous row's sequence
        // visibility or check icon.
        bindRepeatMode(item)
    }

    /**
     * payloads is the list RecyclerView passes with a partial change. Several keys may arrive
     * together, and each matching block below runs independently, in this order.
     */
    fun bindPayloads(item: SubtitleItem, payloads: List<Any>) {
        // Progress is redrawn only while the row is still current. A progress payload for a row
        // that is no longer current leaves the bar as it was.
        if (payloads.contains(PROGRESS_PAYLOAD) && item.currentItem) {
            // Visibility is set too, so a bar hidden by an earlier non-current bind appears
            // without a full rebind.
            progressView.visibility = View.VISIBLE
            progressView.setProgress(item.percent)
        }

        if (payloads.contains(REPEAT_PAYLOAD)) {
            // A repeat payload only toggles visibility and the icon; the row's text and highlight
            // stay as last bound.
            bindRepeatMode(item)
        }

        // Rebinds like the repeat payload, then pulses the check icon.
        if (payloads.contains(CHECK_PAYLOAD)) {
            bindRepeatMode(item)
            ViewUtils.pulse(checkRepeatView)
        }

        // 3: 글자 크기 변경 payload
        if (payloads.contains(3)) {
            // The key here is the Int 3, boxed for contains, so any Integer 3 matches by equals,
            // unlike the identity-matched objects in the companion.
            bindTextSize(item)
        }
    }

    /**
     * Payload keys are bare object instances, so contains() matches them by identity. Callers must
     * pass the instances from these getters.
     */
    companion object {
        private val PROGRESS_PAYLOAD = Any()
        private val REPEAT_PAYLOAD = Any()
        private val CHECK_PAYLOAD = Any()

        fun getProgressPayload(): Any {
            return PROGRESS_PAYLOAD
        }

        fun getRepeatPayload(): Any {
            return REPEAT_PAYLOAD
        }

        fun getCheckPayload(): Any {
            return CHECK_PAYLOAD
        }
    }
}
