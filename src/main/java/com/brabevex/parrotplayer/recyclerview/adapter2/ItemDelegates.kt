/*
 * Builds the RecyclerView adapter delegates for a mixed List<Any> feed: posts, posts with comment
 * counts, polls, comments, comment dividers, a YouTube URL input and YouTube videos. Each factory
 * pairs an inflater object with a binder, and the adapterDelegateViewBinding DSL calls the
 * binder's method on every bind after setting holder.item. Click listeners are attached once per
 * holder, but they read `item` when tapped, so they follow recycling. Poll clicks go from
 * PollItemInitializer through PollBinder and PollOptionClickListener to the caller's (postId,
 * itemId) callback. Comment deletion and poll vote icons depend on the signed-in user from
 * AuthRepository.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.binding.ListitemCommentBinding
import com.brabevex.parrotplayer.binding.ListitemDividerStartCommentBinding
import com.brabevex.parrotplayer.binding.ListitemPollBinding
import com.brabevex.parrotplayer.binding.PostInListItemBinding
import com.brabevex.parrotplayer.binding.PostItemBinding
import com.brabevex.parrotplayer.binding.VideoYoutubeItemBinding
import com.brabevex.parrotplayer.binding.YoutubeInputWidgetBinding
import com.bumptech.glide.Glide
import com.brabevex.parrotplayer.player.youtube.youtubeThumb
import com.brabevex.parrotplayer.pollitem.PollItemView
import com.brabevex.parrotplayer.recyclerview.model.DividerStartCommentUiModel
import com.brabevex.parrotplayer.recyclerview.model.PollDTO
import com.brabevex.parrotplayer.recyclerview.model.PollItemDTO
import com.brabevex.parrotplayer.recyclerview.model.PostCommentUiModel
import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeInputModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.util2.DateFormats
import com.brabevex.parrotplayer.util2.bindImageUrl
import com.brabevex.parrotplayer.util2.crossFadeFactory
import com.brabevex.parrotplayer.util2.visibilityIfNotBlank
import com.brabevex.parrotplayer.util2.visibleOrGone
import java.util.Date

/**
 * A tap anywhere on the row reports the PostUiModel bound at the moment of the tap.
 */
fun postDelegate(
    itemClickedListener: (PostUiModel) -> Unit
): AdapterDelegate<List<Any>> {
    // Runs once per created holder. The listener captures the holder rather than the model, so a
    // recycled row reports its new post and not the first one it showed.
    fun AdapterDelegateViewBindingViewHolder<PostUiModel, PostItemBinding>.initPost() {
        itemView.setOnClickListener { itemClickedListener(item) }
        // One PostBinder per holder; the method reference is called on every bind, and its payload
        // list is ignored.
        bind(PostBinder(this)::bindPost)
    }

    // The first type argument picks which list elements this delegate claims; elements of other
    // classes fall through to the other delegates in the adapter.
    return adapterDelegateViewBinding<PostUiModel, Any, PostItemBinding>(
        PostViewInflater::inflatePost
    ) { initPost() }
}

fun pollDelegate(
    itemClickedListener: (postId: String, itemId: String) -> Unit
): AdapterDelegate<List<Any>> {
    // Created once per delegate and shared by all poll holders; it only carries the callback, so
    // sharing it holds no per-row state.
    val initializer = PollItemInitializer(itemClickedListener)
    return adapterDelegateViewBinding<PollDTO, Any, ListitemPollBinding>(
        PollViewInflater::inflatePoll
    ) { initializer.initPoll(this) }
}

/**
 * Same click and binding scheme as postDelegate, on the list-row layout that also shows the
 * comment count.
 */
fun postInListDelegate(
    itemClickedListener: (PostUiModel) -> Unit
): AdapterDelegate<List<Any>> {
    fun AdapterDelegateViewBindingViewHolder<PostUiModel, PostInListItemBinding>.initPostInList() {
        itemView.setOnClickListener { itemClickedListener(item) }
        bind(PostInListBinder(this)::bindPostInList)
    }

    return adapterDelegateViewBinding<PostUiModel, Any, PostInListItemBinding>(
        PostInListViewInflater::inflatePostInList
    ) { initPostInList() }
}

fun commentDelegate(
    deletionClickListener: (PostCommentUiModel) -> Unit
): AdapterDelegate<List<Any>> {
    // Only the deletion button is clickable here; the row itself gets no listener.
    fun AdapterDelegateViewBindingViewHolder<PostCommentUiModel, ListitemCommentBinding>.initComment() {
        binding.deletion.setOnClickListener { deletionClickListener(item) }
        bind(CommentBinder(this)::bindComment)
    }

    return adapterDelegateViewBinding<PostCommentUiModel, Any, ListitemCommentBinding>(
        CommentViewInflater::inflateComment
    ) { initComment() }
}

fun dividerCommentDelegate(
    loadCommentClickListener: (Boolean) -> Unit // isLoading
): AdapterDelegate<List<Any>> {
    fun AdapterDelegateViewBindingViewHolder<DividerStartCommentUiModel, ListitemDividerStartCommentBinding>.initDivider() {
        // The callback receives the divider's current isLoading flag, so it can tell whether a
        // load is already running.
        binding.loadComment.setOnClickListener { loadCommentClickListener(item.isLoading) }
        bind(DividerBinder(this)::bindDivider)
    }

    return adapterDelegateViewBinding<DividerStartCommentUiModel, Any, ListitemDividerStartCommentBinding>(
        DividerViewInflater::inflateDivider
    ) { initDivider() }
}

fun youtubeInputDelegate(
    playClickListener: ((url: String) -> Unit)?
): AdapterDelegate<List<Any>> {
    fun AdapterDelegateViewBindingViewHolder<YoutubeInputModel, YoutubeInputWidgetBinding>.initYoutubeInput() {
        // With a null listener, no play handler is set. There is no bind step, so the widget keeps
        // its own state across rebinds.
        playClickListener?.let { binding.widget.setOnPlayBtnClickListener(it) }
    }

    return adapterDelegateViewBinding<YoutubeInputModel, Any, YoutubeInputWidgetBinding>(
        YoutubeInputViewInflater::inflateYoutubeInput
    ) { initYoutubeInput() }
}

fun youtubeVideoDelegate(
    itemClickedListener: (YoutubeVideoUiModel) -> Unit
): AdapterDelegate<List<Any>> {
    fun AdapterDelegateViewBindingViewHolder<YoutubeVideoUiModel, VideoYoutubeItemBinding>.initYoutubeVideo() {
        itemView.setOnClickListener { itemClickedListener(item) }
        bind(YoutubeVideoBinder(this)::bindVideo)
    }

    return adapterDelegateViewBinding<YoutubeVideoUiModel, Any, VideoYoutubeItemBinding>(
        YoutubeVideoViewInflater::inflateVideo
    ) { initYoutubeVideo() }
}

object PostViewInflater {

    fun inflatePost(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): PostItemBinding {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // passing root still lets the layout params resolve.
        return PostItemBinding.inflate(layoutInflater, root, false)
    }
}

class PostBinder(private val holder: AdapterDelegateViewBindingViewHolder<PostUiModel, PostItemBinding>) {

    fun bindPost(payload: List<Any>) {
        holder.apply {
            binding.thumb.bindImageUrl(item.authorThumb)
            binding.name.text = item.authorName
            binding.title.text = item.title
            binding.body.text = item.body
            binding.updatedAt.text = item.updatedAt
        }
    }
}

object PostInListViewInflater {
    fun inflatePostInList(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): PostInListItemBinding {
        return PostInListItemBinding.inflate(layoutInflater, root, false)
    }
}

class PostInListBinder(private val holder: AdapterDelegateViewBindingViewHolder<PostUiModel, PostInListItemBinding>) {

    fun bindPostInList(payload: List<Any>) {
        holder.apply {
            binding.thumb.bindImageUrl(item.authorThumb)
            binding.name.text = item.authorName
            binding.title.text = item.title
            binding.body.text = item.body
            binding.updatedAt.text = item.updatedAt
            // Converted to a String on purpose: handing setText an Int would make it look up a
            // string resource with that id.
            binding.commentCount.text = item.commentCount.toString()
        }
    }
}

object PollViewInflater {

    fun inflatePoll(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ListitemPollBinding {
        return ListitemPollBinding.inflate(layoutInflater, root, false)
    }
}

/**
 * Holds the poll vote callback so that listeners created during binding can reach it through
 * PollBinder.
 */
class PollItemInitializer(val itemClickedListener: (postId: String, itemId: String) -> Unit) {

    fun initPoll(holder: AdapterDelegateViewBindingViewHolder<PollDTO, ListitemPollBinding>) {
        holder.bind(PollBinder(this, holder)::bindPollItems)
    }
}

/**
 * Keeps both the initializer and the holder so option listeners can read the callback and the
 * currently bound poll's id.
 */
class PollBinder(
    val initializer: PollItemInitializer,
    val holder: AdapterDelegateViewBindingViewHolder<PollDTO, ListitemPollBinding>
) {
    fun bindPollItems(payload: List<Any>) {
        // A poll counts as expired only when endDate is strictly before now; an endDate equal to
        // the current millisecond still counts as open.
        val isExpired = holder.item.endDate.before(Date(System.currentTimeMillis()))

        holder.binding.apply {
            pollSubject.text = holder.item.description
            voteCount.text = holder.getString(R.string.poll_vote_count, holder.item.voteCount)
            dueDate.text =
                holder.getString(
                    R.string.poll_end,
                    DateFormats.dateFormat.format(holder.item.endDate)
                )

            // The active icon is lit only while the poll is open.
            iconActive.isActivated = !isExpired
            // Option views are rebuilt from scratch on every bind. Without clearing first, a
            // recycled holder would keep the previous poll's options and append new ones.
            pollItems.removeAllViews()
            holder.item.pollItems.forEach {
                val pollItemView = PollItemView(holder.itemView.context).apply {
                    setText(it.text)
                    // Passes the poll's total vote count together with this option's own count,
                    // for example 10 and 3.
                    updateProgress(holder.item.voteCount, it.voteCount)
                    // Expired takes precedence over voted: a poll the user voted in that is past
                    // endDate shows Expired. Only an open, unvoted poll gets a click listener.
                    if (isExpired) {
                        setOnClickListener(null)
                        setPollStateUi(PollItemView.PollState.Expired)
                    } else if (holder.item.isVoted) {
                        setOnClickListener(null)
                        setPollStateUi(PollItemView.PollState.Voted)
                    } else {
                        setOnClickListener(PollOptionClickListener(it, this@PollBinder))
                        setPollStateUi(PollItemView.PollState.UnVoted)
                    }
                    // The signed-in user's photo appears only on the option they voted for; it is
                    // null on every other option, or when no user is signed in.
                    setUserIcon(
                        if (it.isVoted) AuthRepository.getCurrentUser()?.photoUrl else null
                    )
                }

                pollItems.addView(pollItemView)
            }
        }
    }
}

/**
 * Sends the poll id and the option id to the initializer's callback.
 */
class PollOptionClickListener(
    private val dto: PollItemDTO,
    private val binder: PollBinder
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The poll id is read from the holder at click time. The option dto was captured at bind
        // time, but it stays consistent because option views are recreated on every bind.
        binder.initializer.itemClickedListener(binder.holder.item.id, dto.id)
    }
}

object CommentViewInflater {

    fun inflateComment(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ListitemCommentBinding {
        return ListitemCommentBinding.inflate(layoutInflater, root, false)
    }
}

/**
 * Binds comment author, text and time, and controls who sees the delete button.
 */
class CommentBinder(private val holder: AdapterDelegateViewBindingViewHolder<PostCommentUiModel, ListitemCommentBinding>) {

    fun bindComment(payload: List<Any>) {
        holder.apply {
            binding.thumb.bindImageUrl(item.authorThumb)
            binding.name.text = item.authorName
            binding.body.text = item.body
            binding.updatedAt.text = item.updatedAt
            // The delete button is visible only when the comment's authorId equals the current
            // uid; otherwise it is gone and takes no space.
            binding.deletion.visibleOrGone(item.authorId == AuthRepository.getCurrentUid())
        }
    }
}

object DividerViewInflater {

    fun inflateDivider(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ListitemDividerStartCommentBinding {
        return ListitemDividerStartCommentBinding.inflate(layoutInflater, root, false)
    }
}

/**
 * Toggles the spinner and the load button independently, so both, either or neither can show.
 */
class DividerBinder(private val holder: AdapterDelegateViewBindingViewHolder<DividerStartCommentUiModel, ListitemDividerStartCommentBinding>) {

    fun bindDivider(payload: List<Any>) {
        holder.apply {
            binding.title.text = item.title
            binding.progress.visibleOrGone(item.isLoading)
            binding.loadComment.visibleOrGone(item.showLoadBtn)
        }
    }

}

object YoutubeInputViewInflater {

    fun inflateYoutubeInput(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): YoutubeInputWidgetBinding {
        return YoutubeInputWidgetBinding.inflate(layoutInflater, root, false)
    }
}

object YoutubeVideoViewInflater {

    fun inflateVideo(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): VideoYoutubeItemBinding {
        return VideoYoutubeItemBinding.inflate(layoutInflater, root, false)
    }
}

class YoutubeVideoBinder(private val holder: AdapterDelegateViewBindingViewHolder<YoutubeVideoUiModel, VideoYoutubeItemBinding>) {

    fun bindVideo(payload: List<Any>) {
        // The thumbnail URL is derived from the video id before the views are touched.
        val thumbUrl = holder.item.vid.youtubeThumb()
        holder.apply {
            binding.title.text = item.title
            binding.duration.text = item.duration
            // The duration's visibility follows whether the duration string is blank.
            binding.duration.visibility = item.duration.visibilityIfNotBlank()
            // Glide ties this request to the thumbnail view. Loading into the same ImageView on
            // rebind replaces the previous request, and the color placeholder shows until the
            // cross-faded, center-cropped image arrives.
            Glide.with(binding.videoThumb)
                .load(thumbUrl)
                .transition(withCrossFade(crossFadeFactory))
                .centerCrop()
                .placeholder(R.color.B100)
                .into(binding.videoThumb)
        }
    }
}
