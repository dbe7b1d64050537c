/*
 * Maps a device language and a subtitle language to dictionary web addresses. getDictionaryUrl
 * returns a template with one %s for String.format, and getDictionaryBaseUrl returns the matching
 * landing page with no query. On a Korean device the subtitle language picks a per-language Naver
 * dictionary. Any other device language ignores the subtitle language and opens Google Translate
 * with an automatic source and the device language as the target. Both functions list the same
 * branches in the same order, so a language added to one should be added to the other.
 */
package com.brabevex.parrotplayer.dictionary

import java.util.Locale

/**
 * For example, ("ko", "fr") gives the frkodict search template, while ("de", "fr") gives the
 * translate template with "de" as the target.
 */
fun getDictionaryUrl(deviceLanguageCode: String, targetLanguageCode: String) =
    when (deviceLanguageCode) {
        "ko" -> when {
                // Each branch compares the code as an exact string to the Locale's language code,
                // so a code written differently, such as "es-ES", falls through to the else
                // branch.
                targetLanguageCode == Locale("es").language -> "https://dict.naver.com/eskodict/#/search?query=%s"
                targetLanguageCode == Locale("ja").language -> "https://ja.dict.naver.com/search.nhn?query=%s"
                targetLanguageCode == Locale("fr").language -> "https://dict.naver.com/frkodict/#/search?query=%s"
                targetLanguageCode == Locale("vi").language -> "https://dict.naver.com/vikodict/#/search?query=%s"
                targetLanguageCode == Locale("ko").language -> "https://ko.dict.naver.com/#/search?query=%s"
                targetLanguageCode == Locale("de").language -> "https://dict.naver.com/dekodict/#/search?query=%s"
                targetLanguageCode == Locale("ru").language -> "https://dict.naver.com/rukodict/#/search?query=%s"
                targetLanguageCode == Locale("zh").language -> "https://zh.dict.naver.com/#/search?query=%s"
                targetLanguageCode == Locale("tr").language -> "https://dict.naver.com/trkodict/#/search?query=%s"
                targetLanguageCode == Locale("it").language -> "https://dict.naver.com/itkodict/#/search?query=%s"
                targetLanguageCode == Locale("pt").language -> "https://dict.naver.com/ptkodict/#/search?query=%s"
                targetLanguageCode == Locale("hi").language -> "https://dict.naver.com/hikodict/#/search?query=%s"
                targetLanguageCode == Locale("ar").language -> "https://dict.naver.com/arkodict/#/search?query=%s"
                targetLanguageCode == Locale("id").language -> "https://dict.naver.com/idkodict/#/search?query=%s"
                targetLanguageCode == Locale("th").language -> "https://dict.naver.com/thkodict/#/search?query=%s"
                // English uses a different host with extra query parameters. Any target not
                // listed, including the empty string, falls to the English dictionary search in
                // the else branch.
                targetLanguageCode == Locale("en").language -> "https://endic.naver.com/search.nhn?sLn=kr&isOnlyViewEE=N&query=%s"
                else -> "https://en.dict.naver.com/#/search?query=%s"
            }
        else -> "https://translate.google.com/#auto/$deviceLanguageCode/%s"
    }

/**
 * The fragment loads this as the idle page and compares it with the WebView's current URL to
 * decide whether to reload.
 */
fun getDictionaryBaseUrl(deviceLanguageCode: String, targetLanguageCode: String) =
    when (deviceLanguageCode) {
        "ko" -> when {
                targetLanguageCode == Locale("es").language -> "https://dict.naver.com/eskodict"
                targetLanguageCode == Locale("ja").language -> "https://ja.dict.naver.com/search.nhn"
                targetLanguageCode == Locale("fr").language -> "https://dict.naver.com/frkodict"
                targetLanguageCode == Locale("vi").language -> "https://dict.naver.com/vikodict"
                targetLanguageCode == Locale("ko").language -> "https://ko.dict.naver.com"
                targetLanguageCode == Locale("de").language -> "https://dict.naver.com/dekodict"
                targetLanguageCode == Locale("ru").language -> "https://dict.naver.com/rukodict"
                targetLanguageCode == Locale("zh").language -> "https://zh.dict.naver.com"
                targetLanguageCode == Locale("tr").language -> "https://dict.naver.com/trkodict"
                targetLanguageCode == Locale("it").language -> "https://dict.naver.com/itkodict"
                targetLanguageCode == Locale("pt").language -> "https://dict.naver.com/ptkodict"
                targetLanguageCode == Locale("hi").language -> "https://dict.naver.com/hikodict"
                targetLanguageCode == Locale("ar").language -> "https://dict.naver.com/arkodict"
                targetLanguageCode == Locale("id").language -> "https://dict.naver.com/idkodict"
                targetLanguageCode == Locale("th").language -> "https://dict.naver.com/thkodict"
                // The English landing page is the general portal, not the host used for English
                // searches.
                targetLanguageCode == Locale("en").language -> "https://dict.naver.com/"
                else -> "https://en.dict.naver.com/#/main"
            }
        else -> "https://translate.google.com/#auto/$deviceLanguageCode"
    }
