package com.brabevex.parrotplayer.post

import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import f.b.i0.b

/**
 * Shared across screens: IDs of deleted posts and newly written posts are emitted here.
 */
object PostEvent {
    val postIdSubject by lazy { b.N<String>() }
    val postSubject by lazy { b.N<PostUiModel>() }
}
