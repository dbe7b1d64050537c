/*
 * Shows the stored YouTube video history as a list headed by an input row, and opens the player
 * screen when a row is picked. onViewCreated sets up the RecyclerView with a delegation adapter
 * bound to videoItems, then calls loadYoutubeVideo. That method maps each emitted list of
 * VideoEntry rows to UI models on the io scheduler and refills videoItems on the main thread.
 * loadOnSignIn reruns the load whenever the sign-in state changes, and stream errors go to
 * ErrorLogger.
 */
package com.brabevex.parrotplayer.selectvideo

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.binding.RecyclerviewFragmentBinding
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.database.entity.VideoEntry
import com.brabevex.parrotplayer.database.entity.toYoutubeVideoUiModel
import com.brabevex.parrotplayer.database.repository.YoutubeVideoRepository
import com.brabevex.parrotplayer.player.youtube.VideoPlayerPreOptionActivity
import com.brabevex.parrotplayer.recyclerview.adapter2.youtubeInputDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.youtubeVideoDelegate
import com.brabevex.parrotplayer.recyclerview.decoration.ListMarginDecoration
import com.brabevex.parrotplayer.recyclerview.model.YoutubeInputModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SelectMyYoutubeVideoFragment : BaseFragment() {

    private val TAG = "SelectMyYoutubeVideoFragment"

    private lateinit var binding: RecyclerviewFragmentBinding

    /**
     * Given to the adapter as its item list; loadYoutubeVideo clears and refills it in place, then
     * notifies the adapter.
     */
    private val videoItems = ArrayList<Any>()

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first read
     * inside loadYoutubeVideo.
     */
    private val historyRoomRepository by lazy {
        val database = ParrotRoomDatabase.getDatabase(requireContext())
        YoutubeVideoRepository(database.youtubeVideoHistoryDao)
    }

    override val screenName: String get() {
        return TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerviewFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // skip(1) drops the current state, so this does not repeat the loadYoutubeVideo call
        // below.
        loadOnSignIn()

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ListMarginDecoration())

        // Typed input opens the player through startFromDetails with the entered id, while a
        // history row passes its whole UI model to start.
        binding.recyclerView.adapter = ListDelegationAdapter<List<Any>>(
            youtubeInputDelegate { vid ->
                VideoPlayerPreOptionActivity.startFromDetails(activity, vid, "", "", "", false, true)
            },
            youtubeVideoDelegate { video ->
                VideoPlayerPreOptionActivity.start(activity, video)
            }
        ).apply { items = videoItems }
        loadYoutubeVideo()
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Each sign-in change calls loadYoutubeVideo again, which adds one more observeVideos
     * subscription beside the earlier ones.
     */
    private fun loadOnSignIn() {
        // Skip the current state; reload only when the sign-in state changes
        (AuthRepository.getSignedInState()
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadYoutubeVideo() }
        ).autoDispose()
    }

    private fun loadYoutubeVideo() {
        (historyRoomRepository.observeVideos()
            .map(HistoryToUiModelMapper.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                videoItems.clear()
                // The input row always sits at position 0, so a history of 3 entries yields 4
                // items and the first video is at position 1.
                videoItems.add(YoutubeInputModel())
                videoItems.addAll(list)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }, ErrorLogger.instance)
        ).autoDispose()
    }

    private class HistoryToUiModelMapper private constructor() : Function<List<VideoEntry>, List<YoutubeVideoUiModel>> {
        /**
         * Keeps the size and order of the input; an empty history gives an empty list, which
         * leaves only the input row.
         */
        override fun apply(listYoutubeVideoHistoryEntity: List<VideoEntry>): List<YoutubeVideoUiModel> {
            val list = ArrayList<YoutubeVideoUiModel>(listYoutubeVideoHistoryEntity.size)
            listYoutubeVideoHistoryEntity.forEach { list.add(it.toYoutubeVideoUiModel()) }
            return list
        }

        companion object {
            val instance = HistoryToUiModelMapper()
        }
    }

    private class ErrorLogger private constructor() : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // An error ends the Rx stream it came from, so that subscription stops updating the
            // list; only the throwable's toString is logged, at debug level.
            Log.d("dev.log", t.toString())
        }

        companion object {
            val instance = ErrorLogger()
        }
    }
}
