/*
 * Shows locally stored videos from SessionStore in a vertical list and drops rows as their
 * bookmarks are removed. onViewCreated first configures the RecyclerView, then copies
 * SessionStore.localVideos into the videos list as LocalVideoUiModel items, and then subscribes on
 * the main thread to removal events that carry a file path. The fragment changes videos itself and
 * notifies the adapter after each change. A tap on a row opens the player with that row's video
 * file, subtitle file and bookmark flag.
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
import com.brabevex.parrotplayer.binding.RecyclerFragmentBinding
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.decoration.ListMarginDecoration
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.LocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.goToLocalVideoPlayerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class LocalBookmarkFragment : BaseFragment(), ViewHolderClickListener, FeatureFlags {
    private lateinit var binding:RecyclerFragmentBinding
    private val tag = "LocalBookmarkFragment"
    /**
     * Backing list given to the adapter. It is changed only on the main thread, by the initial
     * copy and by the removal subscriber.
     */
    private val videos = ArrayList<ParrotViewHolderItemType>()
    private val adapter = ParrotItemAdapter(videos, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= RecyclerFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override val screenName: String get() = tag
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh is off, so the list changes only through the SessionStore removal events
        // below.
        binding.swipeRefresh.isEnabled=false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager=LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ListMarginDecoration())
        binding.recyclerView.adapter=adapter

        videos.addAll(SessionStore.localVideos.map { LocalVideoUiModel(it.videoFile,it.subtitlePath,it.bookmarked) })
        adapter.notifyDataSetChanged()

        // Drop the item whose bookmark was removed
        (SessionStore.localBookmarkRemovedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .map { videoPath ->
                videos.indexOfFirst { it is LocalVideoUiModel && it.videoFile.absolutePath == videoPath }
            }
            .subscribe {
                // indexOfFirst gives -1 when no row's file has that absolute path, for example a
                // path that was never listed here, and then nothing is removed.
                if (it != -1) {
                    videos.removeAt(it)
                    adapter.notifyItemRemoved(it)
                }
            }).autoDispose()
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, payload: Any?) {
        // Skips clicks on a holder that is no longer bound to a row, because its position cannot
        // index videos.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        when (holder) {
            is LocalVideoViewHolder -> {
                // The cast relies on a LocalVideoViewHolder row always holding a
                // LocalVideoUiModel.
                val item = videos[holder.adapterPosition] as LocalVideoUiModel

                // A null bookmarked flag is passed as false.
                context?.goToLocalVideoPlayerActivity(item.videoFile, File(item.subtitlePath),item.bookmarked?:false)
            }
        }
    }
}
