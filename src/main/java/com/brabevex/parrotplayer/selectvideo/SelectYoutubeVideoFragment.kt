/*
 * Shows a paged list of activated YouTube video documents from Firestore, headed by an input row,
 * an optional bookmark row and a sign-in prompt row. loadFirstPage resets the paging state, and
 * loadVideos then zips one page query with a bookmark fetch. The zipped result is mapped on the
 * main thread into a new row list plus a DiffResult, and both are swapped into the items list the
 * adapter reads. lastVisible holds the query for the next page, and disposable blocks overlapping
 * loads until doFinally clears it. Sign-in changes, audio-language changes and pull-to-refresh all
 * restart from the first page, while bookmark add/remove events rebuild only the bookmark row in
 * place.
 */
package com.brabevex.parrotplayer.selectvideo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.FeatureFlags
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.AuthActivity
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.binding.SwipeRefreshRecyclerviewFragmentBinding
import com.brabevex.parrotplayer.bookmark.YoutubeBookmarkActivity
import com.brabevex.parrotplayer.cloud.BookmarkRepository
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.database.repository.YoutubeVideoRepository
import com.brabevex.parrotplayer.util2.formatIso8601Duration
import com.brabevex.parrotplayer.util2.toast
import com.brabevex.parrotplayer.player.youtube.VideoPlayerPreOptionActivity
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.decoration.ListMarginDecoration
import com.brabevex.parrotplayer.recyclerview.model.CarouselVideoListUiModel
import com.brabevex.parrotplayer.recyclerview.model.LoadMoreModel
import com.brabevex.parrotplayer.recyclerview.model.LoginAndConnectYoutubeModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.TwoYoutubeVideoModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeInputModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.setYoutubeVideoBookMark
import com.brabevex.parrotplayer.recyclerview.viewholder.CarouselViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.PlaceholderViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.TwoYoutubeVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeVideoViewHolder
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.util.SubtitlePrefs
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigManager

class SelectYoutubeVideoFragment : BaseFragment(), ViewHolderClickListener, FeatureFlags, ToolbarTitle {

    /**
     * Assigned in onCreateView and read by the load callbacks and scroll helpers, so these must
     * not run before the view exists.
     */
    private lateinit var binding: SwipeRefreshRecyclerviewFragmentBinding
    /**
     * Non-null only while a load is in flight: loadVideos returns early when it is live,
     * loadMoreListener checks it for null, and doFinally resets it.
     */
    private var disposable: Disposable? = null

    private val tag = "SelectYoutubeVideoFragment"

    /**
     * The adapter reads this list directly. A successful load replaces its whole contents, and
     * updateBookmark edits it in place, always on the main thread.
     */
    private val items = ArrayList<ParrotViewHolderItemType>()

    /**
     * The lambda receives a video id and opens the pre-option activity for it, passing fixed
     * values for the remaining arguments.
     */
    private val adapter = ParrotItemAdapter(items, this) { videoId: String ->
        VideoPlayerPreOptionActivity.startFromDetails(activity, videoId, "", "", "", false, true)
    }

    /**
     * True until the first page of a load cycle has been applied. It decides whether bookmarks are
     * fetched, whether rows are rebuilt from scratch and whether the adapter gets a full refresh
     * or a diff. loadFirstPage sets it back to true.
     */
    private var isInitialLoad = true

    /**
     * Page size. A page that returns exactly this many documents is taken as a sign that another
     * page may follow.
     */
    private val queryLimit = 30L

    /**
     * Query for the next page to fetch. After each fetched page it is replaced with a query that
     * starts after that page's last document.
     */
    private var lastVisible: Query = buildQuery(null)

    /**
     * Lazy because requireContext needs an attached fragment; the first use happens on a video
     * click.
     */
    private val repository: YoutubeVideoRepository by lazy {
        val db = ParrotRoomDatabase.getDatabase(requireContext())
        YoutubeVideoRepository(db.youtubeVideoHistoryDao)
    }

    /**
     * Starts a load only when none is running, then detaches itself so further scrolling cannot
     * fire again. It is reattached only after a later page succeeds with a full page of results.
     */
    private val loadMoreListener = object : ParrotRecyclerView.LoadMoreListener {
        override fun onLoadMore() {
            if (disposable == null) {
                loadVideos()
                binding.recyclerView.setLoadMoreListener(null)
            }
        }
    }

    /**
     * Every query filters on activated == true and is capped at queryLimit. A non-blank stored
     * audio language adds an equality filter on defaultAudioLanguage, and a cursor adds
     * startAfter. For example, with language "en" and the 30th document as lastDoc, the query asks
     * for the next 30 activated "en" videos.
     */
    private fun buildQuery(lastDoc: DocumentSnapshot?): Query {
        val language = SubtitlePrefs.getAudioLanguage()
        return if (language.isNotBlank()) {
            if (lastDoc != null) {
                //lazy loading
                FirebaseFirestore.getInstance()
                    .collection("youtubeVideo")
                    .whereEqualTo("activated", true).whereEqualTo("defaultAudioLanguage", language)
                    .startAfter(lastDoc)
                    .limit(queryLimit)
            } else {
                //first loading
                FirebaseFirestore.getInstance().collection("youtubeVideo").whereEqualTo("activated", true).whereEqualTo("defaultAudioLanguage", language)
                    .limit(queryLimit)
            }
        } else {
            // Blank language: same two shapes, without the language filter.
            if (lastDoc != null) {
                //lazy loading
                FirebaseFirestore.getInstance()
                    .collection("youtubeVideo")
                    .whereEqualTo("activated", true)
                    .startAfter(lastDoc)
                    .limit(queryLimit)
            } else {
                //first loading
                FirebaseFirestore.getInstance().collection("youtubeVideo").whereEqualTo("activated", true).limit(queryLimit)
            }
        }
    }

    /**
     * Bookmarks are fetched only for a first page with a signed-in user. Every other case gets an
     * empty list, so the zip in loadVideos still has two sources to wait on.
     */
    private fun getBookmarkObservable(): Single<ArrayList<YoutubeVideoUiModel>> {
        val user = AuthRepository.getCurrentUser()
        return if (isInitialLoad && user != null) {
            BookmarkRepository.loadBookmarks(user.uid)
        } else {
            Single.just(ArrayList())
        }
    }

    /**
     * Appends rows to list, which may already hold the input row, and returns the diff from the
     * current items to list. On a first page items is cleared before the diff, so that diff is
     * against an empty list, and loadVideos uses a full refresh instead.
     */
    private fun buildItemList(
        youtubeVideos: List<YoutubeVideoUiModel>,
        list: ArrayList<ParrotViewHolderItemType>,
        bookmarks: ArrayList<YoutubeVideoUiModel>,
        isLoadMoreAvailable: Boolean,
    ): DiffUtil.DiffResult {
        if (isInitialLoad) {
            items.clear()
            if (bookmarks.isNotEmpty()) {
                // With 3 or more bookmarks and premium access (or premium disabled) the bookmarks
                // become a carousel. With 1 or 2 bookmarks, or without premium, they form a
                // two-video row.
                if (bookmarks.size > 2 && (SubtitlePrefs.isPremiumUser() || RemoteConfigManager.isPremiumDisabled())) {
                    val carouselItems = ArrayList<ParrotViewHolderItemType>(bookmarks.map { it.toYoutubeSmallVideoUiModel() })
                    list.add(
                        CarouselVideoListUiModel(
                            getString(R.string.bookmark),
                            carouselItems
                        )
                    )
                } else {
                    list.add(
                        TwoYoutubeVideoModel(
                            getString(R.string.bookmark),
                            bookmarks
                        )
                    )
                }
            }
            // Signed-out users get a sign-in prompt row below the bookmarks.
            if (!AuthRepository.isSignedIn()) {
                list.add(LoginAndConnectYoutubeModel())
            }
        } else {
            // On later pages every existing row is kept except the LoadMoreModel footer. The new
            // videos and a fresh footer are then appended, so the footer always ends the list.
            list.addAll(items.filter { it !is LoadMoreModel })
        }

        list.addAll(youtubeVideos)

        if (isLoadMoreAvailable) {
            list.add(LoadMoreModel())
        }

        // Rows are compared with DiffCallback, which uses equality only.
        return DiffUtil.calculateDiff(DiffCallback(items, list))
    }

    /**
     * Wraps a one-shot Firestore get into a Single: success emits the snapshot and failure emits
     * the exception. The query runs again on every subscription.
     */
    private class QueryOnSubscribe(
        private val query: Query
    ) : SingleOnSubscribe<QuerySnapshot> {

        override fun subscribe(emitter: SingleEmitter<QuerySnapshot>) {
            query.get()
                .addOnSuccessListener(SuccessListener(emitter))
                .addOnFailureListener(FailureListener(emitter))
        }

        private class SuccessListener(private val emitter: SingleEmitter<QuerySnapshot>) :
            OnSuccessListener<QuerySnapshot> {
            override fun onSuccess(documentSnapshots: QuerySnapshot) {
                emitter.onSuccess(documentSnapshots)
            }
        }

    }

    /**
     * Declared at fragment level but used only by QueryOnSubscribe to forward a failed get as the
     * Single's error.
     */
    private class FailureListener(private val emitter: SingleEmitter<QuerySnapshot>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            emitter.onError(e)
        }
    }


    private fun getLoadYoutubeObservable(query: Query): Single<QuerySnapshot> =
        Single.create(QueryOnSubscribe(query))


    /**
     * The first value of the signed-in state stream is skipped, so only later changes reload the
     * first page. All three subscriptions are handed to autoDispose.
     */
    private fun observeBookmarks() {
        AuthRepository
            .getSignedInState()
            .skip(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadFirstPage()
            }.also {
                it.autoDispose()
            }

        SessionStore
            .youtubeBookmarkAddedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The added-bookmark stream emits an object whose vid is used, while the removed
                // stream below emits the id itself.
                updateBookmark(it.vid, true)
            }.also {
                it.autoDispose()
            }

        SessionStore
            .youtubeBookmarkRemovedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateBookmark(it, false)
            }.also {
                it.autoDispose()
            }
    }

    /**
     * Disposing first makes loadVideos' guard pass and stops a stale page from being applied.
     * Disposal also triggers doFinally, which clears the spinner. The cursor and the initial flag
     * are reset before the new load starts.
     */
    private fun loadFirstPage() {
        disposable?.dispose()
        disposable = null
        isInitialLoad = true
        lastVisible = buildQuery(null)
        loadVideos()
    }

    /**
     * A live load wins, so a second call is simply dropped rather than queued.
     */
    private fun loadVideos() {
        if (disposable?.isDisposed == false) return

        // zip emits only when both the page query and the bookmark fetch succeed. An error from
        // either one fails the whole load.
        disposable = Singles
            .zip(
                getLoadYoutubeObservable(lastVisible).subscribeOn(Schedulers.io()),
                getBookmarkObservable().subscribeOn(Schedulers.io()),
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Built on the main thread, where the adapter reads items.
            .map(PairToTripleFunction())
            .doOnSubscribe {
                // The spinner shows only for first-page loads; load-more pages rely on the footer
                // row.
                binding.swipeRefreshLayout.isRefreshing = isInitialLoad
            }
            .doFinally {
                // Runs after success, error or disposal, so the next load is always allowed.
                disposable = null
                binding.swipeRefreshLayout.isRefreshing = false
            }.subscribe(
                {
                    // The tuple holds the diff, the new rows and whether a full page arrived.
                    val (diffResult, newItems, setLoadMoreListener) = it

                    // Items are replaced only here, after the diff has already been computed, so
                    // the diff still describes the old-to-new change.
                    items.clear()
                    items.addAll(newItems)

                    if (setLoadMoreListener) {
                        binding.recyclerView.setLoadMoreListener(loadMoreListener)
                    }

                    // A first page gets a full refresh because its diff was taken against an
                    // emptied list.
                    if (isInitialLoad) {
                        isInitialLoad = false
                        adapter.notifyDataSetChanged()
                    } else {
                        diffResult.dispatchUpdatesTo(adapter)
                    }
                }, {
                    // Failures are shown as a toast and logged to Crashlytics. The load-more
                    // listener stays detached, and a pull-to-refresh can retry.
                    context?.toast("Failed to loadYoutubeVideo youtube videos : $it")
                    FirebaseCrashlytics.getInstance().log("Failed to loadYoutubeVideo youtube videos : $it")
                }
            )
    }

    /**
     * Runs on the main thread after the zip and turns the page plus bookmarks into the new rows,
     * their diff and the load-more flag. It also advances lastVisible.
     */
    private inner class PairToTripleFunction :
        Function<Pair<QuerySnapshot, ArrayList<YoutubeVideoUiModel>>, Triple<DiffUtil.DiffResult, ArrayList<ParrotViewHolderItemType>, Boolean>> {
        override fun apply(t: Pair<QuerySnapshot, ArrayList<YoutubeVideoUiModel>>): Triple<DiffUtil.DiffResult, ArrayList<ParrotViewHolderItemType>, Boolean> {
            // A first page replaces the shared bookmark list with the fetched bookmarks and marks
            // each one bookmarked.
            if (isInitialLoad) {
                SessionStore.youtubeVideos.clear()
                SessionStore.youtubeVideos.addAll(t.second.map {
                    it.bookmarked = true
                    it
                })
            }

            val query = t.first
            // The cursor is the page's last document. An empty page gives getOrNull(-1), which is
            // null, so the next query falls back to the first page. The load-more flag is false in
            // that case, so no further page is requested.
            val lastDoc = query.documents.getOrNull(query.size() - 1)
            lastVisible = buildQuery(lastDoc)

            // vid and title are cast with as String, so a document lacking either makes the cast
            // throw and the whole load fails through onError.
            val youtubeVideos = query.map { doc ->
                val vid = doc.data["vid"] as String
                // SessionStore.youtubeVideos was refreshed just above on the first page. Later pages
                // compare against whatever that shared list holds by then.
                val isBookmarked = SessionStore.youtubeVideos.any { uiModel -> uiModel.vid == vid }
                // Optional fields fall back to empty values. The raw duration is kept alongside
                // its formatted form.
                val languageMap = doc.data["languageMap"] as? Map<String, Boolean> ?: emptyMap()
                val title = doc.data["title"] as String
                val duration = doc.data["duration"] as? String ?: ""
                val defaultAudioLanguage = doc.data["defaultAudioLanguage"] as? String ?: ""
                YoutubeVideoUiModel(
                    vid = vid,
                    title = title,
                    duration = duration.formatIso8601Duration(),
                    defaultAudioLanguage = defaultAudioLanguage,
                    languageMap = languageMap,
                    durationOriginal = duration,
                    bookmarked = isBookmarked
                )
            }

            // 30 documents returned gives true and shows the footer; 12 documents gives false.
            val isLoadMoreAvailable = youtubeVideos.size.toLong() == queryLimit

            val list = ArrayList<ParrotViewHolderItemType>()
            // Only a first page starts with the input row; later pages inherit it through the
            // copied existing rows.
            if (isInitialLoad) {
                list.add(YoutubeInputModel())
            }

            val diffResult = buildItemList(
                youtubeVideos,
                list,
                SessionStore.youtubeVideos,
                isLoadMoreAvailable
            )
            return Triple(diffResult, list, isLoadMoreAvailable)
        }
    }

    /**
     * Both item identity and contents are checked with equals, so a changed row shows up as a
     * removal plus an insertion.
     */
    inner class DiffCallback(
        private val oldItems: ArrayList<ParrotViewHolderItemType>,
        private val newItems: ArrayList<ParrotViewHolderItemType>
    ) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areContentsTheSame(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newContent = newItems[newItemPosition]
            val oldContent = oldItems[oldItemPosition]

            return oldContent == newContent
        }

        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size
    }

    /**
     * Does nothing on an empty list and assumes the input row sits at index 0. Any bookmark row at
     * index 1 is removed, then a row rebuilt from the shared bookmark list is inserted there. A
     * two-video row is used even when that list is empty. Finally vid and the flag are passed to
     * setYoutubeVideoBookMark over items.
     */
    private fun updateBookmark(vid: String, isBookmarked: Boolean) {
        val firstItem = items.getOrNull(0)

        if (firstItem != null) {
            // The input row heads the list and the bookmark row follows it. An existing bookmark
            // row is removed first, so the rebuilt one does not stack on top of it.
            val bookmarkItem = items.getOrNull(1)
            if (bookmarkItem is TwoYoutubeVideoModel || bookmarkItem is CarouselVideoListUiModel) {
                items.removeAt(1)
                adapter.notifyItemRemoved(1)
            }

            if (SessionStore.youtubeVideos.size > 2 && (SubtitlePrefs.isPremiumUser() || RemoteConfigManager.isPremiumDisabled())) {
                items.add(
                    1,
                    CarouselVideoListUiModel(
                        getString(R.string.bookmark),
                        ArrayList(SessionStore.youtubeVideos.map { it.toYoutubeSmallVideoUiModel() })
                    )
                )
                adapter.notifyItemInserted(1)
            } else {
                items.add(
                    1,
                    TwoYoutubeVideoModel(
                        getString(R.string.bookmark),
                        ArrayList(SessionStore.youtubeVideos)
                    )
                )
                adapter.notifyItemInserted(1)
            }
            items.setYoutubeVideoBookMark(vid, isBookmarked)
        }
    }

    /**
     * Each audio-language emission restarts from the first page with a query built from the stored
     * language.
     */
    private fun observeAudioLanguage() {
        SessionStore
            .languageSubject
            .subscribe {
                loadFirstPage()
            }
            .also {
                it.autoDispose()
            }
    }


    /**
     * The binding is inflated here so observers and loads started in onViewCreated can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwipeRefreshRecyclerviewFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override val screenName: String get() = tag

    /**
     * Observers are registered each time a view is created. A first-page load runs only while
     * isInitialLoad is still true, so a view recreated after a completed load reuses the rows held
     * in items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeBookmarks()
        observeAudioLanguage()

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ListMarginDecoration())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { loadFirstPage() }
        if (isInitialLoad) {
            loadFirstPage()
        }
    }

    override fun onViewHolderClick(viewHolder: RecyclerView.ViewHolder, viewId: Int, payload: Any?) {
        // A row whose adapter position is unknown is ignored, since the index lookups below would
        // fail.
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return

        if (viewHolder is YoutubeVideoViewHolder) {
            // The video is saved to local history in a coroutine while the player opens
            // immediately.
            val video = items[viewHolder.adapterPosition] as YoutubeVideoUiModel

            launch {
                repository.saveVideo(video)
            }

            VideoPlayerPreOptionActivity.start(activity, video, video.bookmarked)

        } else if (viewHolder is PlaceholderViewHolder) {
            // The placeholder row opens sign-in with a slide transition.
            activity?.apply {
                startActivity(Intent(this, AuthActivity::class.java))
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }

        } else if (viewHolder is TwoYoutubeVideoViewHolder) {
            when (viewId) {
                R.id.bookmarkFirst -> {
                    // Picks the first bookmark from this row's model. An empty slot shows the
                    // add-bookmark hint instead.
                    val firstModel = (items.getOrNull(viewHolder.adapterPosition) as? TwoYoutubeVideoModel)?.videoList?.getOrNull(0)

                    if (firstModel != null) {
                        VideoPlayerPreOptionActivity.start(activity, firstModel, firstModel.bookmarked)
                    } else {
                        toast(R.string.add_bookmark)
                    }
                }

                R.id.bookmarkSecond -> {
                    val secondModel = (items.getOrNull(viewHolder.adapterPosition) as? TwoYoutubeVideoModel)?.videoList?.getOrNull(1)

                    if (secondModel != null) {
                        VideoPlayerPreOptionActivity.start(activity, secondModel, secondModel.bookmarked)
                    } else {
                        toast(R.string.add_bookmark)
                    }
                }

                // "See more" opens the full bookmark screen only after the premium check passes.
                R.id.seeMore -> {
                    SessionStore.requirePremium(activity) {
                        activity?.apply {
                            startActivity(Intent(this, YoutubeBookmarkActivity::class.java))
                            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                        }
                    }
                }
            }
        } else if (viewHolder is CarouselViewHolder) {
            // Any click on the carousel goes to the bookmark screen behind the same premium check.
            SessionStore.requirePremium(activity) {
                activity?.apply {
                    startActivity(Intent(this, YoutubeBookmarkActivity::class.java))
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
            }
        }
    }

    override fun toolbarTitle() = R.string.tab_toolbar_title_youtube

    /**
     * Jumps without animation to the top of the list.
     */
    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }
}
