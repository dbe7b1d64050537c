package com.brabevex.parrotplayer.util2

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /**
     * Hours and minutes are unpadded, so 1 h 5 min 3 s prints as 1:5:03.
     */
    val hmsFormat: SimpleDateFormat by lazy { // hour:minute:second
        SimpleDateFormat("H:m:ss", Locale.US)
    }

    val msFormat: SimpleDateFormat by lazy { // minute:second
        SimpleDateFormat("m:ss", Locale.US)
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
