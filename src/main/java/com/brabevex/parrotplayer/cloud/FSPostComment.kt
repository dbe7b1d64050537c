/*
 * Reads, writes and deletes comments in the Firestore "postComment" collection, and links each
 * comment to its post through a postId field. Every call is a suspend function that awaits a
 * Firestore task, so it must run in a coroutine, and a failed task surfaces as an exception from
 * await. Fetched documents and newly written comments both become PostCommentUiModel objects, with
 * updatedAt formatted through DateFormats.dateFormat.
 */
package com.brabevex.parrotplayer.cloud

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.recyclerview.model.PostCommentUiModel
import com.brabevex.parrotplayer.util2.DateFormats
import kotlinx.coroutines.tasks.await
import java.util.Date

object FSPostComment {
    private val postCommentCollection: CollectionReference by lazy {
        FirebaseFirestore.getInstance().collection("postComment")
    }

    suspend fun deletePostComment(id: String) = postCommentCollection.document(id).delete().await()

    /**
     * Returns one post's comments, oldest first by createdAt; a post with no comments gives an
     * empty list.
     */
    suspend fun getPostComments(postId: String) =
        postCommentCollection.whereEqualTo("postId", postId)
            .orderBy("createdAt", Query.Direction.ASCENDING).get().await()
            .documents.map {
                val updatedAt = it.get("updatedAt") as Timestamp
                PostCommentUiModel(
                    id = it.id,
                    postId = it.get("postId") as String,
                    authorId = it.get("authorId") as String,
                    authorThumb = it.get("authorThumb") as String,
                    authorName = it.get("authorName") as String,
                    body = it.get("body") as String,
                    updatedAt = DateFormats.dateFormat.format(updatedAt.toDate())
                )
            }

    /**
     * Returns null without writing anything if the signed-in user has no photo URL, uid or display
     * name.
     */
    suspend fun writePostComment(postId: String, body: String): PostCommentUiModel? {
        val thumb = AuthRepository.getCurrentUser()?.photoUrl?.toString() ?: return null
        val authorId = AuthRepository.getCurrentUid() ?: return null
        val authorName = AuthRepository.getCurrentUser()?.displayName ?: return null

        val postComment = hashMapOf(
            "postId" to postId,
            "authorId" to authorId,
            "authorThumb" to thumb,
            "authorName" to authorName,
            "body" to body,
            "createdAt" to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp()
        )
        // The id is generated on the client, so it can go into the returned model once the write
        // completes.
        val ref = postCommentCollection.document()
        ref.set(postComment).await()

        // The server timestamp is not fetched back, so this updatedAt comes from the device clock
        // at the moment the write completes.
        val updatedAt = DateFormats.dateFormat.format(Date(System.currentTimeMillis()))
        return PostCommentUiModel(ref.id, postId, authorId, thumb, authorName, body, updatedAt)
    }
}
