package com.brabevex.parrotplayer.player.youtube

/**
 * youtube 썸네일 Id(receiver)로 썸네일 url 생성
 */
fun String.youtubeThumb(): String {
    // Receiver goes in unescaped: "abc" gives ".../vi/abc/hqdefault.jpg".
    return "https://img.youtube.com/vi/" + this + "/hqdefault.jpg"
}
