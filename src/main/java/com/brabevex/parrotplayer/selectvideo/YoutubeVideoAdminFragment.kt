/*
 * Shows an admin list of videos fetched from YoutubeVideoRepository for the subtitle language. The
 * list is a RecyclerView whose adapter is built on the fragment's own videoList. Row taps come
 * back through onViewHolderClick: play opens VideoPlayerPreOptionActivity, the two radio buttons
 * write the video's "activated" field in the Firestore "youtubeVideo" collection, and delete
 * removes the video from the repository and then from the list. binding is set in onCreateView and
 * must exist before onViewCreated and loadVideos touch it.
 */
package com.brabevex.parrotplayer.selectvideo

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.FeatureFlags
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.RecyclerFragmentBinding
import com.brabevex.parrotplayer.cloud.YoutubeVideoRepository
import com.brabevex.parrotplayer.player.youtube.VideoPlayerPreOptionActivity
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.decoration.ListMarginDecoration
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoAdminModel
import com.brabevex.parrotplayer.recyclerview.viewholder.AdminVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.SubtitlePrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YoutubeVideoAdminFragment : BaseFragment(), ViewHolderClickListener, FeatureFlags {
    private val tag = "YoutubeVideoAdminFragment"
    /**
     * The adapter holds this exact list instance, so it is only ever changed in place (clear,
     * addAll, removeAt) and never reassigned; a new list would leave the adapter showing stale
     * rows.
     */
    private val videoList = ArrayList<ParrotViewHolderItemType>()
    private val adapter = ParrotItemAdapter(videoList, this)
    private lateinit var binding: RecyclerFragmentBinding

    private fun loadVideos() {
        // The fetch runs on the IO scheduler and its result is handled on the main thread. A
        // successful result replaces the whole list, and an error is sent to Crashlytics.
        val disposable = YoutubeVideoRepository.fetchVideos(SubtitlePrefs.getLanguage(), false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe runs on the thread that calls subscribe, which here is the main
                // thread from onViewCreated, so touching the view is allowed.
                binding.swipeRefresh.isRefreshing = true
            }
            .doFinally {
                // doFinally runs after success, after error and on dispose, so the spinner is
                // always cleared.
                binding.swipeRefresh.isRefreshing = false
            }
            .subscribe({ list ->
                videoList.clear()
                videoList.addAll(list)
                adapter.notifyDataSetChanged()
            }, CrashReportConsumer)
        disposable.autoDispose()
    }

    private fun setVideoActivated(activated: Boolean, youtubeVideo: YoutubeVideoAdminModel) {
        // If the state is unchanged, nothing is written to Firestore.
        if (activated == youtubeVideo.activated) return

        // The local flag changes before the write completes, so the row can be redrawn at once
        // without waiting for Firestore.
        youtubeVideo.activated = activated

        val db = FirebaseFirestore.getInstance()
        val ref = db.collection("youtubeVideo").document(youtubeVideo.id)
        ref.update("activated", activated)
        .addOnSuccessListener(UpdateSuccessListener)
        .addOnFailureListener(UpdateFailureListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override val screenName: String get() {
        return tag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The user cannot pull to refresh; the SwipeRefreshLayout only shows loading state, which
        // loadVideos sets.
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(ListMarginDecoration())
        binding.recyclerView.adapter = adapter
        loadVideos()
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, editId: Int, payload: Any?) {
        // NO_POSITION means the holder is no longer bound to a row, for example during a pending
        // update, so the tap is ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return

        val bindingAdapterPosition = holder.adapterPosition
        if (holder is AdminVideoViewHolder) {
            // The cast assumes that every row behind an AdminVideoViewHolder is a
            // YoutubeVideoAdminModel.
            val ytModel = videoList[bindingAdapterPosition] as YoutubeVideoAdminModel
            when (editId) {
                R.id.play -> {
                    VideoPlayerPreOptionActivity.start(activity, ytModel)
                }
                R.id.radioActive -> {
                    // Example: tapping radioActive on a video with activated=false writes true and
                    // redraws the row with the checked payload. Tapping it on a video that is
                    // already active does nothing.
                    if (ytModel.activated.not()) {
                        setVideoActivated(true, ytModel)
                        adapter.notifyItemChanged(bindingAdapterPosition, AdminVideoViewHolder.getCheckedPayload())
                    }
                }
                R.id.radioInActive -> {
                    if (ytModel.activated) {
                        setVideoActivated(false, ytModel)
                        adapter.notifyItemChanged(bindingAdapterPosition, AdminVideoViewHolder.getUncheckedPayload())
                    }
                }
                R.id.delete -> {
                    // The repository delete runs off the main thread; the list is updated only
                    // after it returns.
                    launch(Dispatchers.IO) {
                        val videoId = ytModel.id
                        YoutubeVideoRepository.deleteVideo(videoId)
                        // videoList and the adapter are changed on the main thread, as
                        // RecyclerView requires.
                        // The row is found again by its model: the holder may show another row by
                        // now.
                        withContext(Dispatchers.Main) {
                            val position = videoList.indexOf(ytModel)
                            if (position != -1) {
                                videoList.removeAt(position)
                                adapter.notifyItemRemoved(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These listeners are stateless singletons, so they keep no reference to the fragment and can
     * outlive it safely.
     */
    private object CrashReportConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    private object UpdateSuccessListener : OnSuccessListener<Void?> {
        override fun onSuccess(aVoid: Void?) {
            Log.w("dev.log", "Success updating document")
        }
    }

    private object UpdateFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Log.w("dev.log", "Error updating document $e")
        }
    }

}
