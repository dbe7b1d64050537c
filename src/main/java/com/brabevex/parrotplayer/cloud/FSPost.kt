/*
 * Reads, creates and deletes documents in the Firestore "post" collection and turns them into
 * PostUiModel objects for display. Reading and creating are wrapped in RxJava Singles that emit
 * from the Firestore task listeners, while deleting is a suspend function that awaits its task.
 * All three share one lazily built collection reference. Dates are formatted through
 * DateFormats.dateFormat, so fetched posts and newly created ones show updatedAt in the same form.
 */
package com.brabevex.parrotplayer.cloud

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import com.brabevex.parrotplayer.util2.DateFormats
import io.reactivex.Single
import kotlinx.coroutines.tasks.await
import java.util.Date

object FSPost {
    /**
     * Built lazily, so FirebaseFirestore.getInstance() is not called until one of the methods
     * first uses the collection.
     */
    private val postCollection: CollectionReference by lazy {
        FirebaseFirestore.getInstance().collection("post")
    }

    /**
     * The server sorts the whole collection by createdAt, newest first, and the Single emits it as
     * one list; a failed query reaches subscribers through onError.
     */
    fun loadPosts() = Single.create<List<PostUiModel>> { em ->
        postCollection.orderBy("createdAt", Query.Direction.DESCENDING)
            .get().addOnSuccessListener {
                val list = it.documents.map {
                    val updatedAt = it.get("updatedAt") as Timestamp
                    // When a document has no commentCount field, the safe cast gives null and the
                    // count falls back to 0.
                    PostUiModel(
                        id = it.id,
                        authorId = it.get("authorId") as String,
                        authorThumb = it.get("authorThumb") as String,
                        authorName = it.get("authorName") as String,
                        title = it.get("title") as String,
                        body = it.get("body") as String,
                        updatedAt = DateFormats.dateFormat.format(updatedAt.toDate()),
                        commentCount = (it.get("commentCount") as? Long) ?: 0
                    )
                }
                em.onSuccess(list)
            }.addOnFailureListener { em.onError(it) }
    }

    suspend fun deletePost(id: String) {
        postCollection.document(id).delete().await()
    }

    /**
     * The author fields are read from the signed-in user.
     */
    fun createPost(title: String, body: String) = Single.create<PostUiModel> { em ->
        val thumb = AuthRepository.getCurrentUser()?.photoUrl?.toString() ?: return@create
        val authorId = AuthRepository.getCurrentUid() ?: return@create
        val authorName = AuthRepository.getCurrentUser()?.displayName ?: return@create

        val post = hashMapOf(
            "authorId" to authorId,
            "authorThumb" to thumb,
            "authorName" to authorName,
            "title" to title,
            "body" to body,
            "createdAt" to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp()
        )
        // document() with no argument makes a new id on the client, so ref.id is known before the
        // write finishes.
        val ref = postCollection.document()
        ref.set(post)
            .addOnSuccessListener {
                // The server timestamp is not read back, so the returned updatedAt comes from the
                // device clock when the write succeeds and can differ slightly from the stored
                // value.
                val updatedAt = DateFormats.dateFormat.format(Date(System.currentTimeMillis()))
                em.onSuccess(
                    PostUiModel(ref.id, authorId, thumb, authorName, title, body, updatedAt, 0L)
                )
            }
            .addOnFailureListener {
                em.onError(Throwable("Failed to write post"))
            }
    }
}
