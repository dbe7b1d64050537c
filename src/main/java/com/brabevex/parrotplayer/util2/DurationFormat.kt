/*
 * Turns ISO-8601 duration text into clock text: PT1H5M3S gives 1:5:03 and PT4M7S gives 4:07. Text
 * that fails to parse comes back unchanged.
 */
package com.brabevex.parrotplayer.util2

import org.threeten.bp.Duration

import java.util.Date

fun String.formatIso8601Duration(): String =
    runCatching {
        Duration.parse(this).run {
            if (toHours() > 0) {
                DateFormats.hmsFormat
            } else {
                DateFormats.msFormat
            }.format(Date(toMillis()))

        }
    }.getOrNull() ?: this
