/*
 * Lists local video files for the storage tab and opens the chosen one in the player. Videos come
 * from SelectVideoViewModel, either by scanning every storage directory or from one saved
 * directory. Results arrive through the localVideoUiModels LiveData, and showVideoList merges them
 * with bookmark entries read from the subtitle DAO. videoItems is the list the adapter renders:
 * row 0 is the load-control row, row 1 may be a bookmark section, and the videos follow. Bookmark
 * add and remove events rebuild that section in place, and onViewHolderClick sends each row type
 * to the player, a reload, the directory chooser or the bookmark screen.
 */
package com.brabevex.parrotplayer.selectvideo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.FeatureFlags
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.MainApplication
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.bookmark.LocalVideoBookmarkActivity
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.database.dao.SubtitleDao
import com.brabevex.parrotplayer.binding.SelectVideoFragmentBinding
import com.brabevex.parrotplayer.directorychooser.DirectoryChooserActivity
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.decoration.ListMarginDecoration
import com.brabevex.parrotplayer.recyclerview.model.CarouselVideoListUiModel
import com.brabevex.parrotplayer.recyclerview.model.LocalSmallVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoLoadControlModel
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.TwoLocalVideoModel
import com.brabevex.parrotplayer.recyclerview.model.setLocalVideoBookMark
import com.brabevex.parrotplayer.recyclerview.viewholder.AutoLoadViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.CarouselViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.LocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.TwoLocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.getExternalStorageDirs
import com.brabevex.parrotplayer.util.goToLocalVideoPlayerActivity
import com.brabevex.parrotplayer.util.hasReadStoragePermission
import com.brabevex.parrotplayer.util.lastVideoDirConfig
import com.brabevex.parrotplayer.util2.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigManager

class SelectLocalVideoFragment : BaseFragment(), ViewHolderClickListener, FeatureFlags,
    ToolbarTitle {

    /**
     * Also returned as screenName.
     */
    private val tag = "SelectLocalVideoFragment"

    /**
     * Keeps the inflated permission prompt so the ViewStub is inflated at most once and the
     * permission callback can hide it.
     */
    private var permissionView: View? = null

    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * directory chooser's result.
     */
    private val directoryRequestCode = 1000
    /**
     * Adapter position of the last tapped video row; -1 until a video is tapped.
     */
    private var selectedPosition = -1

    override fun toolbarTitle() = R.string.tab_toolbar_title_storage

    private lateinit var videoViewModel: SelectVideoViewModel

    /**
     * Assigned in onCreateView and queried in showVideoList to flag videos that have saved
     * entries.
     */
    private lateinit var bookMarkVideoDao: SubtitleDao
    /**
     * Rows the adapter renders. They are changed in place, and each change here is followed by a
     * notify call on the adapter.
     */
    private val videoItems = arrayListOf<ParrotViewHolderItemType>()
    private val adapter = ParrotItemAdapter(videoItems, this)

    private lateinit var binding: SelectVideoFragmentBinding

    /**
     * Every subscription is tied to autoDispose, and each result is observed on the main thread
     * before it touches videoItems or views.
     */
    private fun setupListeners() {
        AuthRepository.getSignedInState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reloads on every sign-in state emission, because showVideoList reads bookmarks
                // only while signed in.
                loadLocalVideo()
            }.autoDispose()

        // Add and remove events both rebuild the bookmark section; only the flag passed on to
        // setLocalVideoBookMark differs.
        SessionStore.localBookmarkAddedSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { videoPath ->
                updateBookmarkSection(videoPath, true)
            }.autoDispose()

        SessionStore.localBookmarkRemovedSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { videoPath ->
                updateBookmarkSection(videoPath, false)
            }.autoDispose()

        (activity as? MainActivity)?.reselectSubject
            ?.filter { it.itemId == R.id.menu_storage }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // Tapping the already selected storage tab scrolls back to the top. The filter
                // ignores other tabs, and nothing subscribes when the host is not MainActivity.
                binding.recyclerView.scrollToPosition(0)
            }?.autoDispose()

    }

    // 권한 확인 후 동영상 정보 불러옴
    private fun loadLocalVideo() {
        // Without read permission this does nothing; onViewCreated shows the permission prompt in
        // that case.
        if (hasReadStoragePermission(requireContext()).not()) return
        // A value of 0 scans every storage directory through the content resolver; any other value
        // loads only the saved directory.
        when (lastVideoDirConfig) {
            0 -> activity?.let {
                val contentResolver = it.contentResolver
                videoViewModel.loadVideos(contentResolver, getExternalStorageDirs(it))
            }
            else -> {
                // If no directory was ever saved, nothing loads and the current list stays as it
                // is.
                if (SubtitlePrefs.videoDir.isNotEmpty()) {
                    videoViewModel.loadVideos(SubtitlePrefs.videoDir)
                }
            }
        }
    }

    private fun loadAllVideos() {
        if (hasReadStoragePermission(requireContext()).not()) return
        activity?.let {
            val contentResolver = it.contentResolver
            videoViewModel.loadVideos(contentResolver, getExternalStorageDirs(it))
            // Resets the mode to 0 so later reloads, such as one after a sign-in change, keep
            // scanning everything. This happens only when an activity is attached.
            lastVideoDirConfig = 0
        }
    }

    /**
     * Rebuilds the bookmark section at index 1 from SessionStore.localVideos. It only removes index
     * 1 when that row is a bookmark section, so a plain video row there is kept. An empty
     * localVideos leaves the list with no section.
     */
    private fun updateBookmarkSection(videoPath: String, isModified: Boolean) {
        // getOrNull yields null when the list has fewer than two rows, so nothing is removed.
        val firstSection = videoItems.getOrNull(1)
        if (firstSection is TwoLocalVideoModel || firstSection is CarouselVideoListUiModel) {
            videoItems.removeAt(1)
            adapter.notifyItemRemoved(1)
        }
        // When localVideos is empty, the old section is removed and no new one is inserted.
        if (SessionStore.localVideos.isNotEmpty()) {
            val bookmark = getString(R.string.bookmark)

            // The thresholds match showVideoList. With 3 bookmarks and the carousel enabled, a
            // CarouselVideoListUiModel is inserted; with 2 or fewer, a TwoLocalVideoModel is
            // always used. ArrayList copies the current bookmarks into the section.
            if (SessionStore.localVideos.size > 2 && (SubtitlePrefs.isCarouselEnabled || RemoteConfigManager.isPremiumDisabled())) {
                videoItems.add(
                    1, CarouselVideoListUiModel(
                        bookmark,
                        ArrayList(SessionStore.localVideos)
                    )
                )

                adapter.notifyItemInserted(1)
            } else {
                videoItems.add(
                    1, TwoLocalVideoModel(
                        bookmark,
                        ArrayList(SessionStore.localVideos)
                    )
                )

                adapter.notifyItemInserted(1)
            }
        }
        // Runs after the section is rebuilt and updates the bookmark state of the plain video row
        // matching videoPath.
        videoItems.setLocalVideoBookMark(videoPath, isModified)
    }

    private fun setupRecyclerView() {
        // Tells RecyclerView that adapter changes do not change its own size, so content updates
        // skip a relayout of the list view.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(ListMarginDecoration())
        binding.recyclerView.adapter = adapter
    }

    private fun onSelectDirectoryClicked() {
        openDirectoryChooser()
        AnalyticsLogger.logClick("selectvideo_select_video_dir")
    }

    private fun onDirectorySelected(dir: String) {
        // Picking the directory that is already active in single-directory mode skips the reload.
        if (SubtitlePrefs.videoDir == dir && lastVideoDirConfig == 1) {
            return
        }
        SubtitlePrefs.videoDir = dir
        // The caller sets lastVideoDirConfig to 1 only after this returns, so the check above
        // still sees the previous mode.
        videoViewModel.loadVideos(SubtitlePrefs.videoDir)
    }

    private fun showGuideFragment() {
        // Hides the list and shows the guide container; showVideoList reverses both.
        binding.recyclerView.visibility = View.GONE
        binding.guideFragmentContainer.visibility = View.VISIBLE
        childFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // replace, not add, so repeated empty results do not stack several guide fragments in
            // the container.
            replace(R.id.guideFragmentContainer, SampleVideoFragment())
            commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The DAO comes from the application-wide database instance.
        bookMarkVideoDao = ParrotRoomDatabase.getDatabase(MainApplication.instance).subtitleDao
        // The ViewModel is scoped to this fragment.
        videoViewModel = ViewModelProvider(this).get(SelectVideoViewModel::class.java)
        // Observed with viewLifecycleOwner, so results are delivered only while the view exists.
        videoViewModel.localVideoUiModels.observe(viewLifecycleOwner, Observer { result ->
            if (hasReadStoragePermission(requireContext()).not()) return@Observer
            // A null or empty scan result shows the sample-video guide in place of the list.
            if (null == result || result.isEmpty()) {
                showGuideFragment()
            } else {
                showVideoList(result)
            }
        })

        // Inflate the layout for this fragment
        binding = SelectVideoFragmentBinding.inflate(layoutInflater, container, false)
        // binding is set before this returns, and the observer above is only called later, once
        // the view lifecycle has started.
        return binding.root
    }

    override val screenName: String get() = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sign-in subscription may trigger a load straight away. Its results only reach the
        // list through the LiveData observer, after the view lifecycle has started.
        setupListeners()
        setupRecyclerView()

        if (hasReadStoragePermission(requireContext())) {
            loadLocalVideo()
        } else {
            // Keeps the earlier prompt if the fragment already inflated one.
            if (null == permissionView) {
                permissionView = binding.stubRequestPerm.inflate()
            }

            // After permission is granted, the callback loads the videos and hides the prompt;
            // requestCode 0 is passed through to requestPermissionWithCallback.
            permissionView?.findViewById<View>(R.id.btnRequestPerm)?.setOnClickListener {
                (activity as? BaseActivity)?.requestPermissionWithCallback(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    requestCode = 0,
                    callback = Runnable {
                        loadLocalVideo()
                        permissionView?.visibility = View.GONE
                    })
            }
        }
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, clickedViewId: Int, data: Any?) {
        // NO_POSITION means the holder is being removed or a layout is pending, so the click is
        // dropped.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        val index = holder.adapterPosition


        when (holder) {
            is LocalVideoViewHolder -> {
                selectedPosition = index
                // The cast guards against a row that no longer matches the holder; on a mismatch
                // it returns before launching or logging.
                val localVideo = videoItems[index] as? LocalVideoUiModel ?: return
                activity?.let { hostActivity ->
                    hostActivity.goToLocalVideoPlayerActivity(
                        localVideo.videoFile,
                        File(localVideo.subtitlePath),
                        localVideo.bookmarked ?: false
                    )
                }

                AnalyticsLogger.logClick("selectvideo_video")
            }
            is AutoLoadViewHolder -> {
                // These ids are plain numbers sent by AutoLoadViewHolder, not view ids: 0 scans
                // everything, 1 opens the directory chooser, and any other value is ignored.
                when (clickedViewId) {
                    0 -> {
                        loadAllVideos()
                    }
                    1 -> {
                        onSelectDirectoryClicked()
                    }
                }
            }
            is CarouselViewHolder -> {
                // Opening the bookmark screen is gated by SessionStore.requirePremium.
                SessionStore.requirePremium(activity) {
                    activity?.let { hostActivity ->
                        hostActivity.startActivity(
                            Intent(hostActivity, LocalVideoBookmarkActivity::class.java)
                        )
                        hostActivity.overridePendingTransition(
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left
                        )
                    }
                }
            }
            is TwoLocalVideoViewHolder -> {
                when (clickedViewId) {
                    R.id.bookmarkFirst -> {
                        // Reads the section at the holder's current position. A missing or
                        // different row type yields null and shows the add-bookmark toast.
                        val item =
                            (videoItems.getOrNull(holder.adapterPosition) as? TwoLocalVideoModel)?.videoList?.first()
                        if (item != null) {
                            activity?.let { hostActivity ->
                                hostActivity.goToLocalVideoPlayerActivity(
                                    item.videoFile,
                                    File(item.subtitlePath),
                                    item.bookmarked ?: false
                                )
                            }
                        } else {
                            toast(R.string.add_bookmark)
                        }
                    }
                    R.id.bookmarkSecond -> {
                        // getOrNull(1) makes a section with a single bookmark show the toast here
                        // and not open the player.
                        val item =
                            (videoItems.getOrNull(holder.adapterPosition) as? TwoLocalVideoModel)?.videoList?.getOrNull(
                                1
                            )
                        if (item != null) {
                            activity?.let { hostActivity ->
                                hostActivity.goToLocalVideoPlayerActivity(
                                    item.videoFile,
                                    File(item.subtitlePath),
                                    item.bookmarked ?: false
                                )
                            }
                        } else {
                            toast(R.string.add_bookmark)
                        }
                    }
                    R.id.seeMore -> {
                        // Uses the same premium gate as tapping the carousel.
                        SessionStore.requirePremium(activity) {
                            activity?.let { hostActivity ->
                                hostActivity.startActivity(
                                    Intent(hostActivity, LocalVideoBookmarkActivity::class.java)
                                )
                                hostActivity.overridePendingTransition(
                                    R.anim.slide_in_from_right,
                                    R.anim.slide_out_to_left
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the videoItems field, which is why the field is reached below through
     * this@SelectLocalVideoFragment. Bookmark flags are set on the incoming models before they are
     * added.
     */
    private fun showVideoList(videoItems: ArrayList<LocalVideoUiModel>) {
        // 파일 내 동영상 정보만 있었다 이제 북마크 정보도 필요하다.
        // 북마크 정보는 DB에 있다.
        // 그외의 정보는 파일 시스템에 있다.

        launch {

            // DB에 있는 파일 정보를 가져와야해
            val savedVideoList =
                if (AuthRepository.isSignedIn()) bookMarkVideoDao.getAllSubtitles() else emptyList()

            // 여기서부터는 북마크를 미리 클릭해 줬단 말이야
            savedVideoList.forEach { entry ->
                videoItems.find { it.videoFile.absolutePath == entry.videoPath }
                    ?.bookmarked = true
            }

            // View and list updates move to the main thread.
            withContext(Dispatchers.Main) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.guideFragmentContainer.visibility = View.GONE

                // localVideos is rebuilt from the DAO result on every load, and
                // updateBookmarkSection later reads this same list.
                SessionStore.localVideos.clear()

                // Row order becomes: the load-control row, the optional bookmark section, then the
                // videos. For example, signed in with 2 saved entries and 10 videos gives 1 + 1 +
                // 10 = 12 rows.
                this@SelectLocalVideoFragment.videoItems.run {
                    clear()
                    add(LocalVideoLoadControlModel())

                    // When signed out, savedVideoList is empty, so localVideos stays empty and no
                    // section is added.
                    if (AuthRepository.isSignedIn() && savedVideoList.isNotEmpty()) {
                        SessionStore.localVideos.addAll(savedVideoList.map {
                            LocalSmallVideoUiModel(File(it.videoPath), it.subtitlePath, true)
                        })

                        if (SessionStore.localVideos.isNotEmpty()) {
                            val bookmark = getString(R.string.bookmark)

                            // The same rule as updateBookmarkSection, so a full reload and a later
                            // add or remove event produce the same section type.
                            if (SessionStore.localVideos.size > 2 && (SubtitlePrefs.isCarouselEnabled || RemoteConfigManager.isPremiumDisabled())) {
                                add(
                                    CarouselVideoListUiModel(
                                        bookmark,
                                        ArrayList(SessionStore.localVideos)
                                    )
                                )
                            } else {
                                add(
                                    TwoLocalVideoModel(
                                        bookmark,
                                        ArrayList(SessionStore.localVideos)
                                    )
                                )
                            }
                        }
                    }
                    // These are the parameter's models, already flagged as bookmarked where they
                    // match.
                    addAll(videoItems)
                }
                // Every row was replaced, so the whole list is refreshed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun openDirectoryChooser() {
        var path = SubtitlePrefs.videoDir

        // Falls back to the external storage root when no directory is saved or the saved one no
        // longer exists.
        if (path == "" || !File(path).exists()) {
            path = Environment.getExternalStorageDirectory().absolutePath
        }

        val intent = Intent(activity, DirectoryChooserActivity::class.java).apply {
            // "path" is the chooser's starting directory; the chosen directory comes back under
            // "dir".
            putExtra("path", path)
        }
        startActivityForResult(intent, directoryRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                directoryRequestCode -> data?.let {
                    val dir = it.getStringExtra("dir")
                    if (dir != null) {
                        // The mode check inside runs before the mode is set to 1. With videoDir
                        // "/x" and mode 0, picking "/x" still reloads; picking "/x" again
                        // afterwards is skipped.
                        onDirectorySelected(dir)
                        // 성공적으로 디렉터리 업데이트 된 직후에 재생 리스트 Video 디렉토리 고정으로 바꾼다
                        lastVideoDirConfig = 1
                    }
                }
            }
        }
    }
}
