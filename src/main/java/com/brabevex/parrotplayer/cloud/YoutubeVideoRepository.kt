/*
 * Manages the youtubeVideo Firestore collection, which holds one document per video id. It adds,
 * deletes and lists videos by audio language and activation flag. addVideo fires and forgets,
 * logging the outcome. deleteVideo suspends until Firestore confirms. fetchVideos turns the query
 * callbacks into a Single of admin list models.
 */
package com.brabevex.parrotplayer.cloud

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoAdminModel
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.tasks.await

// for admin
object YoutubeVideoRepository {

    /**
     * Any existing document with the same id is overwritten, because set replaces the whole
     * document; callers get no result back, only a log line.
     */
    fun addVideo(vid: String, youtubeVideo: HashMap<String, Any>) {
        val videoCollection = FirebaseFirestore.getInstance().collection("youtubeVideo")
        videoCollection
            .document(vid)
            .set(youtubeVideo)
            .addOnSuccessListener { Log.d("dev.log", "DocumentSnapshot successfully written!") }
            .addOnFailureListener { e -> Log.w("dev.log", "Error writing document", e) }
    }

    /**
     * Suspends until the delete task finishes; a failed delete surfaces as an exception thrown
     * from await.
     */
    suspend fun deleteVideo(videoId: String?) {
        val firestore = FirebaseFirestore.getInstance()
        firestore
            .collection("youtubeVideo")
            .document(videoId)
            .delete()
            .await()
    }

    fun fetchVideos(lang: String, activated: Boolean): Single<ArrayList<YoutubeVideoAdminModel>> {
        // The Observable emits the list once and then completes, which Single.fromObservable turns
        // into one success value; a query failure becomes the Single's error.
        return Single.fromObservable(Observable.create<ArrayList<YoutubeVideoAdminModel>> { emitter ->
            val videoCollection = FirebaseFirestore.getInstance().collection("youtubeVideo")
            videoCollection
                .whereEqualTo("defaultAudioLanguage", lang)
                .whereEqualTo("activated", activated)
                .get()
                .addOnSuccessListener { documents ->
                    val results = ArrayList<YoutubeVideoAdminModel>()
                    for (document in documents) {
                        val firebaseVideoId = document.id
                        // vid and title must be stored as strings or the cast throws; the
                        // remaining fields fall back to an empty string or false.
                        val vid = document.data["vid"] as String
                        val title = document.data["title"] as String
                        val lang = document.data["defaultAudioLanguage"] as? String ?: ""
                        val duration = document.data["duration"] as? String ?: ""
                        val activated = document.data["activated"] as? Boolean ?: false
                        val video = YoutubeVideoAdminModel(firebaseVideoId, vid, title, lang, duration, activated)
                        results.add(video)
                    }

                    if (results.size > 1) {
                        // Sorting by a Boolean puts false before true; sortBy is stable, so
                        // entries with equal flags keep their query order.
                        results.sortBy { it.activated }
                    }

                    emitter.onNext(results)
                }
                .addOnCompleteListener {
                    // A failed task skips completion here, so the failure listener alone ends the
                    // stream with an error.
                    if (it.isSuccessful) emitter.onComplete()
                }
                .addOnFailureListener {
                    emitter.onError(it)
                }
        })
    }
}
