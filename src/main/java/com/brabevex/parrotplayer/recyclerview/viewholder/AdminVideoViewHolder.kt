/*
 * Binds one admin video row. Clicks report the holder to a listener, and bind fills in the title,
 * a thumbnail built from the video id, an optional language chip and the active or inactive radio.
 * The companion exposes two opaque payload objects that callers pass when they notify checked or
 * unchecked changes.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.player.youtube.youtubeThumb
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoAdminModel
import com.brabevex.parrotplayer.util2.bindImageUrl

// Admin list item: shows a video's title, thumbnail, default audio language and its active state
class AdminVideoViewHolder(
    itemView: View,
    listener: ViewHolderClickListener,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The holder itself is passed, so the listener can look up its adapter position at click time.
     */
    init {
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val languageChip: View = itemView.findViewById(R.id.chipLanguage)
    private val primaryLanguageView: TextView = itemView.findViewById(R.id.languagePrimary)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.videoThumb)
    private val activeRadio: RadioButton = itemView.findViewById(R.id.radioActive)
    private val inactiveRadio: RadioButton= itemView.findViewById(R.id.radioInActive)

    /**
     * Each payload is a distinct empty Any, so it matches only by identity; callers must pass
     * these exact instances.
     */
    companion object PayloadKeys {
        fun getCheckedPayload() = CHECKED_PAYLOAD
        fun getUncheckedPayload() = UNCHECKED_PAYLOAD
        private val CHECKED_PAYLOAD = Any()
        private val UNCHECKED_PAYLOAD = Any()
    }

    fun bind(item: YoutubeVideoAdminModel) {
        val thumbUrl = item.vid.youtubeThumb()
        titleView.text = item.title

        // A null or empty language hides the chip. Both branches set visibility, so a recycled row
        // never keeps the previous item's chip.
        if (!item.defaultAudioLanguage.isNullOrEmpty()) {
            primaryLanguageView.text = item.defaultAudioLanguage
            languageChip.visibility = View.VISIBLE
        } else {
            languageChip.visibility = View.GONE
        }

        // 썸네일 표시
        thumbnailView.bindImageUrl(thumbUrl)

        // viewholder 생성 및 재활용 시 활성, 비활성 radio 버튼 checked 상태 수정
        if (item.activated) {
            activeRadio.isChecked = true
        } else {
            inactiveRadio.isChecked = true
        }
    }
}
