/*
 * onViewCreated configures the RecyclerView first. It fills videos from SessionStore.youtubeVideos
 * only when AuthRepository reports a current uid, and then subscribes on the main thread to the
 * added and removed bookmark events. Both subscriptions are made whether or not a user is signed
 * in. Each change to videos is followed by the matching adapter notification. A tap on a row hands
 * that row's model to VideoPlayerPreOptionActivity.
 */
package com.brabevex.parrotplayer.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.FeatureFlags
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.binding.RecyclerFragmentBinding
import com.brabevex.parrotplayer.player.youtube.VideoPlayerPreOptionActivity
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.decoration.ListMarginDecoration
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeVideoViewHolder
import com.brabevex.parrotplayer.util2.toast
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Lists the signed-in user's YouTube bookmarks and follows add and remove events from SessionStore.
 */
class YoutubeBookmarkFragment : BaseFragment(), ViewHolderClickListener, FeatureFlags {
    private lateinit var binding:RecyclerFragmentBinding
    private val tag = "YoutubeBookmarkFragment"
    /**
     * Backing list given to the adapter. It is changed only on the main thread, by the initial
     * copy and by the two event subscribers.
     */
    private val videos = arrayListOf<ParrotViewHolderItemType>()
    private val adapter = ParrotItemAdapter(videos, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= RecyclerFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override val screenName: String get() = tag
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.isEnabled=false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager=LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ListMarginDecoration())
        binding.recyclerView.adapter=adapter

        if(AuthRepository.getCurrentUid()!=null){
            // Clearing before the copy means that a second onViewCreated call on the same fragment
            // does not list each video twice.
            videos.clear()
            videos.addAll(SessionStore.youtubeVideos)
            adapter.notifyDataSetChanged()
        }else{
            // Without a user the initial list stays empty, but later added events can still fill
            // it.
            toast("Need sign in")
        }

        (SessionStore.youtubeBookmarkAddedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { videos.add(it); adapter.notifyItemInserted(videos.lastIndex) }).autoDispose()
        // Drop the item whose bookmark was removed
        (SessionStore.youtubeBookmarkRemovedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .map { vid ->
                videos.indexOfFirst { it is YoutubeVideoUiModel && it.vid == vid }
            }
            .subscribe {
                // -1 means no YoutubeVideoUiModel carries that vid, so the event is ignored.
                if (it != -1) {
                    videos.removeAt(it)
                    adapter.notifyItemRemoved(it)
                }
            }).autoDispose()
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, payload: Any?) {
        // Ignores clicks on a holder that has lost its row, since NO_POSITION cannot index videos.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        when (holder) {
            is YoutubeVideoViewHolder -> {
                // The cast relies on a YoutubeVideoViewHolder row always holding a
                // YoutubeVideoUiModel.
                val item = videos[holder.adapterPosition] as YoutubeVideoUiModel
                VideoPlayerPreOptionActivity.start(activity, item, true)
            }
        }
    }
}
