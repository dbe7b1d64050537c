/*
 * Shared hot streams carrying deleted post IDs and newly created posts to any subscribers.
 */
package com.brabevex.parrotplayer.post

import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import io.reactivex.subjects.PublishSubject

object PostEvent {
    val postIdSubject by lazy { PublishSubject.create<String>() }
    val postSubject by lazy { PublishSubject.create<PostUiModel>() }
}
