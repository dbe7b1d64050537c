/*
 * One subtitle line as a list item: its time span, optional extra text and display flags.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class SubtitleItem(
    var seq: Int = 0,
    var subtitle: String = "",
    var currentItem: Boolean = false,
    var startInLong: Long = 0L,
    var endInLong: Long = 0L,
    var extraSubtitle: String? = null,
    var percent: Float = 0.0f,
    var checkRepeat: Boolean = false,
    var repeatMode: Boolean = false,
    var fullScreenMode: Boolean = false
): ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.SUBTITLE

    fun getSubtitle(withExtra: Boolean = false): String {
        // The extra text follows two HTML line breaks, only when requested and present.
        return if (withExtra && extraSubtitle != null) subtitle + "<br><br>" + extraSubtitle else subtitle
    }

    /**
     * Half-open span: start 1000 and end 2000 contain 1000 but not 2000.
     */
    fun inMyDuration(time: Long) = startInLong <= time && endInLong > time

    override fun toString(): String {
        return "[$seq] $startInLong --> $endInLong\n$subtitle"
    }
}
