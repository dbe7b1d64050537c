/*
 * Stores, lists and deletes a user's bookmarked videos in Firestore under bookmark/{uid}/videos,
 * one document per video id, wrapping each asynchronous Firestore task in an RxJava Single. Adding
 * and removing emit the video id on success, and loading returns the bookmarks newest first,
 * sorted on the server timestamp set when each was added.
 */
package com.brabevex.parrotplayer.cloud

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.util2.formatIso8601Duration
import io.reactivex.Observable
import io.reactivex.Single

object BookmarkRepository {

    fun addBookmark (uid: String, vid: String, videoTitle: String): Single<String> =
        Single.create { emitter ->
            val bookmarkItem = hashMapOf(
                "vid" to vid,
                "title" to videoTitle,
                "timestamp" to FieldValue.serverTimestamp()
            )
            val firestore = FirebaseFirestore.getInstance()
            val bookmarkReference = firestore.collection("bookmark").document(uid)
            // Using the video id as the document id means bookmarking the same video again
            // overwrites its entry and refreshes its timestamp, moving it to the top instead of
            // adding a duplicate.
            bookmarkReference.collection("videos")
                .document(vid).set(bookmarkItem)
                .addOnSuccessListener { emitter.onSuccess(vid) }
                .addOnFailureListener { emitter.onError(it) }
        }

    /**
     * Single.fromObservable needs exactly one item and then completion: the success listener emits
     * the whole list once, the complete listener finishes only a successful task, and a failed
     * task goes to onError instead.
     */
    fun loadBookmarks (uid: String): Single<ArrayList<YoutubeVideoUiModel>> =
        Single.fromObservable(
            Observable.create<ArrayList<YoutubeVideoUiModel>> { emitter ->
                val firestore = FirebaseFirestore.getInstance()
                val bookmarkReference = firestore.collection("bookmark").document(uid)
                    .collection("videos")
                    .orderBy("timestamp", Query.Direction.DESCENDING)
                bookmarkReference.get()
                    .addOnSuccessListener { result ->
                        val list = ArrayList<YoutubeVideoUiModel>()
                        for (document in result) {
                            // Entries written by addBookmark hold only vid, title and timestamp,
                            // so duration, audio language and language map fall back to an empty
                            // string or empty map here; vid and title are cast without fallback
                            // and must be present strings.
                            val isoDuration = document.data["duration"] as? String ?: ""
                            val vid = document.data["vid"] as String
                            val title = document.data["title"] as String
                            val duration = isoDuration.formatIso8601Duration()
                            val defaultAudioLanguage = document.data["defaultAudioLanguage"] as? String ?: ""
                            val languageMap = document.data["languageMap"] as? Map<String, Boolean> ?: mapOf()
                            list.add(YoutubeVideoUiModel(
                                vid = vid
                                , title = title
                                , duration = duration
                                , defaultAudioLanguage = defaultAudioLanguage
                                , languageMap = languageMap
                                , durationOriginal = isoDuration
                            ))
                        }
                        emitter.onNext(list)
                    }
                    .addOnCompleteListener { if (it.isSuccessful) emitter.onComplete() }
                    .addOnFailureListener { emitter.onError(it) }
        })

    fun removeBookmark (uid: String, vid: String): Single<String> =
        Single.create { emitter ->
            FirebaseFirestore.getInstance()
                .collection("bookmark").document(uid)
                .collection("videos").document(vid)
                .delete()
                .addOnSuccessListener { emitter.onSuccess(vid) }
                .addOnFailureListener { emitter.onError(it) }
        }
}
