/*
 * Runs post and comment operations as coroutines on the main dispatcher. Each operation reports
 * its outcome as a Ret success or error through its own LiveData, and records any failure in
 * Crashlytics. All coroutines share one Job, which is cancelled in onCleared, so pending work
 * stops when the ViewModel is cleared. The selected post is held only in memory: setPost stores
 * it, and post or currentPost read it back. A successful post deletion is also broadcast on
 * PostEvent.postIdSubject so that other screens can react.
 */
package com.brabevex.parrotplayer.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.cloud.FSPost
import com.brabevex.parrotplayer.cloud.FSPostComment
import com.brabevex.parrotplayer.network.model.Ret
import com.brabevex.parrotplayer.recyclerview.model.PostCommentUiModel
import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import com.brabevex.parrotplayer.viewmodel.DisposableViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostViewModel : DisposableViewModel(), CoroutineScope {

    /**
     * This is the parent of every coroutine launched here, so cancelling it in onCleared cancels
     * all outstanding operations at once.
     */
    private val job = Job()
    /**
     * Because the main dispatcher is used, results can be assigned straight to LiveData.value,
     * which must be set on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val postLiveData by lazy { MutableLiveData<PostUiModel>() }
    private val deleteResultLiveData by lazy { MutableLiveData<Ret<Unit>>() }
    private val commentsLiveData by lazy { MutableLiveData<Ret<List<PostCommentUiModel>>>() }
    private val commentLiveData by lazy { MutableLiveData<Ret<PostCommentUiModel>>() }
    private val postIdLiveData by lazy { MutableLiveData<Ret<String>>() }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    val comments: LiveData<Ret<List<PostCommentUiModel>>>
        get() = commentsLiveData

    val postId: LiveData<Ret<String>>
        get() = postIdLiveData

    val deleteResult: LiveData<Ret<Unit>>
        get() = deleteResultLiveData

    val post: LiveData<PostUiModel>
        get() = postLiveData

    val currentPost: PostUiModel?
        get() = postLiveData.value

    val comment: LiveData<Ret<PostCommentUiModel>>
        get() = commentLiveData

    fun setPost(postUiModel: PostUiModel) {
        postLiveData.value = postUiModel
    }

    fun deleteComment(commentId: String) = launch {
        try {
            FSPostComment.deletePostComment(commentId)
            // Despite the field name, this carries the deleted comment's ID, which observers
            // receive through postId.
            postIdLiveData.value = Ret.Success(commentId)
        } catch (e: Exception) {
            postIdLiveData.value = Ret.Error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun deletePost(postId: String) = launch {
        try {
            FSPost.deletePost(postId)
            deleteResultLiveData.value = Ret.Success(Unit)

            // This runs only after the delete succeeds and the success value is set. A failed
            // delete never reaches the subject.
            PostEvent.postIdSubject.onNext(postId)
        } catch (e: Exception) {
            deleteResultLiveData.value = Ret.Error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadComments(postId: String) = launch {
        try {
            val comments = FSPostComment.getPostComments(postId)
            commentsLiveData.value = Ret.Success(comments)
        } catch (e: Exception) {
            commentsLiveData.value = Ret.Error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun sendComment(postId: String?, comment: String) = launch {
        // A null post ID or a blank comment is ignored without emitting anything, so observers get
        // neither success nor error.
        if (postId != null && comment.isNotBlank()) {
            try {
                val data = FSPostComment.writePostComment(postId, comment)
                // If writePostComment returns null, nothing is emitted either.
                data?.also {
                    commentLiveData.value = Ret.Success(it)
                }
            } catch (e: Exception) {
                // postValue queues the update to the main thread instead of setting it
                // immediately.
                commentLiveData.postValue(Ret.Error(e))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
