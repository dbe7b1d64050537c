/*
 * Groups one language's subtitle lines; the exact code "All" marks a unified set.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class Subtitle (
    val languageCode: String,
    val subtitleList: List<SubtitleItem>
) {
    companion object {
        const val UNIFIED_SUBTITLE = "All"

        fun isUnifiedSubtitle(languageCode: String) = languageCode == UNIFIED_SUBTITLE
    }
}
