/*
 * Shows a feed of polls and posts in a RecyclerView whose adapter reads the `posts` list directly,
 * so every change to that list must be followed by a matching notify call. A sign-in state change
 * or a pull-to-refresh clears the list and reloads polls and posts together in one zipped request.
 * Post creation and deletion events add a row at the top or remove one by id, with no reload.
 * Voting on a poll first updates the counts held in memory, then sends the vote and redraws only
 * that row.
 */
package com.brabevex.parrotplayer.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.AuthRepository
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.binding.HomeFragmentBinding
import com.brabevex.parrotplayer.cloud.FSPost
import com.brabevex.parrotplayer.cloud.PollRepository
import com.brabevex.parrotplayer.post.PostActivity
import com.brabevex.parrotplayer.post.PostEvent
import com.brabevex.parrotplayer.post.WritePostActivity
import com.brabevex.parrotplayer.recyclerview.adapter2.commentDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.pollDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.postInListDelegate
import com.brabevex.parrotplayer.recyclerview.decoration.EdgeSpacingDecoration
import com.brabevex.parrotplayer.recyclerview.model.PollDTO
import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeFragment : BaseFragment(), ToolbarTitle {
    private lateinit var binding: HomeFragmentBinding
    private var disposable: Disposable? = null

    override val screenName: String = "HomeFragment"
    /**
     * Holds both PollDTO and PostUiModel items, hence Any; the adapter is given this same list
     * instance, so a change here appears on screen only after a notify call.
     */
    private val posts = arrayListOf<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribeAuthState()
        setupRecyclerView()
        setupWriteButton()
        subscribePostEvents()
    }

    override fun toolbarTitle() : Int {
        return R.string.tab_toolbar_title_home
    }

    /**
     * New posts go to index 0, above any polls that were loaded earlier.
     */
    private fun insertPost(postUiModel: PostUiModel) {
        posts.add(0, postUiModel)
        binding.recyclerView.adapter?.notifyItemInserted(0)
    }

    private fun setupWriteButton() {
        binding.postButton.setOnClickListener {
            SessionStore.requireLogin(activity, it) {
                activity?.run {
                    startActivity(Intent(this, WritePostActivity::class.java))
                    this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(EdgeSpacingDecoration(ViewUtils.dpToPx(8), true, ViewUtils.dpToPx(16), ViewUtils.dpToPx(16)))

            val listAdapter = ListDelegationAdapter(
                pollDelegate { pollId, votedItemId ->
                    SessionStore.requireLogin(activity, this) {
                        // The position is -1 when the poll is no longer in the list; getOrNull(-1)
                        // then returns null and the vote is ignored.
                        val position = posts.indexOfFirst { item ->
                            item is PollDTO && item.id == pollId
                        }

                        val poll = posts.getOrNull(position) as? PollDTO
                        if (poll != null) {
                            // The poll-level flag and count are raised even if the chosen option
                            // id is not found below; the repository call happens only when the
                            // option exists.
                            poll.isVoted = true
                            poll.voteCount++

                            val votedOption = poll.pollItems.firstOrNull { option ->
                                option.id == votedItemId
                            }

                            if (votedOption != null) {
                                votedOption.isVoted = true
                                votedOption.voteCount++
                                PollRepository.voteForItem(
                                    AuthRepository.getCurrentUid(),
                                    poll.id,
                                    votedOption.id
                                )
                            }

                            // Redraws only the voted row; the position is valid here because the
                            // poll was found at it.
                            adapter?.notifyItemChanged(position)
                        }
                    }
                },
                postInListDelegate { PostActivity.start(activity, it) },
                commentDelegate { }
            ).apply {
                // The adapter shares the posts list rather than a copy, which is why changes made
                // elsewhere reach it.
                items = posts
            }

            adapter = listAdapter
        }
    }

    private fun subscribeAuthState() {
        AuthRepository.getSignedInState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emission of the signed-in state reloads the whole feed, so polls are
                // fetched with the current uid.
                loadData()
            }.autoDispose()

        (activity as? MainActivity)
            ?.reselectSubject
            ?.filter {
                // Only a reselect of the home tab scrolls this list.
                it.itemId == R.id.menu_home
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                scrollToTop()
            }
            ?.autoDispose()
    }

    private fun loadData() {
        // Clearing and notifying before the load starts empties the screen at once, so stale items
        // are not shown while the request runs.
        posts.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()
        loadPosts()
    }

    private fun loadPosts() {
        // Disposes any load still in flight, so an earlier, slower response cannot append its
        // results after a newer one and leave duplicate rows.
        disposable?.dispose()
        // Polls come first, then the posts.
        disposable = Singles.zip(PollRepository.loadPolls(AuthRepository.getCurrentUid()), FSPost.loadPosts()) { polls, list -> polls + list }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.swipeRefreshLayout.isRefreshing = true }
            .doFinally { binding.swipeRefreshLayout.isRefreshing = false }
            .subscribe(
                { list ->
                    posts.addAll(list)
                    // For example, 2 polls and 5 posts give 7 rows, with the polls at indexes 0
                    // and 1.
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                },
                {
                    // On error the list stays empty after the earlier clear; the toast shows the
                    // error message, or an empty string when there is none.
                    context?.run { toast(it.message ?: "") }
                }
            )
        disposable?.autoDispose()
    }

    private fun removePost(postId: String) {
        // Only PostUiModel items match, so a poll with the same id is never removed.
        val index = posts.indexOfFirst { it is PostUiModel && it.id == postId }
        if (index != -1) {
            // Any exception thrown by the removal or by the notify call is caught and dropped.
            runCatching {
                posts.removeAt(index)
                binding.recyclerView.adapter?.notifyItemRemoved(index)
            }
        }
    }

    private fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Both subjects are observed on the main thread because the posts list and the adapter are
     * changed in these handlers.
     */
    private fun subscribePostEvents() {
        PostEvent.postIdSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { postId ->
                Log.d("dev.log", "sub.postDeletedSubject")
                removePost(postId)
            }
            .autoDispose()

        PostEvent.postSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { post ->
                Log.d("dev.log", "sub.postCreatedSubject")
                insertPost(post)
            }
            .autoDispose()
    }
}
