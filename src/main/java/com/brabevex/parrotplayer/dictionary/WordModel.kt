/*
 * One word chip of a subtitle; taps toggle selected in place.
 */
package com.brabevex.parrotplayer.dictionary

data class WordModel(val word: String, var selected: Boolean)
