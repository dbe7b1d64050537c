package com.brabevex.parrotplayer.util2

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    /**
     * Hours and minutes are unpadded, so 1 h 5 min 3 s prints as 1:5:03. The two duration formats
     * read a Date of that many milliseconds in UTC, whatever the device's zone.
     */
    val hmsFormat: SimpleDateFormat by lazy { // hour:minute:second
        SimpleDateFormat("H:m:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    val msFormat: SimpleDateFormat by lazy { // minute:second
        SimpleDateFormat("m:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /**
     * Unlike the two lazy formats above, these two are built when DateFormats is first accessed.
     */
    val dateTimeFormat: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd h:m a",
            Locale.US
    )

    val dateFormat: SimpleDateFormat = SimpleDateFormat(
            "yyyy.MM.dd HH:mm",
            Locale.US
    )
}
