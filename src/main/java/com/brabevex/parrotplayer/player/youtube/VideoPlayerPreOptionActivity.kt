/*
 * Shows a screen where the user picks up to two subtitle languages for a YouTube video before
 * playing it or opening it in the reader, and can bookmark it. onCreate reads the video id and any
 * known details from the launching intent. It then loads the transcript list on an io thread,
 * together with the video's details from a Google API when title, duration or audio language is
 * missing, sorts the tracks and shows them as choices. The two chips languagePrimary and
 * languageSub hold the selection: each chip's tag stores its Track. selectTrack and selectedTracks
 * read and write that chip state, and the play and reader buttons are activated from it. Bookmark
 * changes go to BookmarkRepository and are mirrored in SessionStore's cached list and subjects.
 */
package com.brabevex.parrotplayer.player.youtube

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.binding.VideoPlayerPreoptionsBinding
import com.brabevex.parrotplayer.cloud.BookmarkRepository
import com.brabevex.parrotplayer.cloud.YoutubeVideoRepository
import com.brabevex.parrotplayer.customwidget.ParrotChip
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.database.repository.YoutubeVideoRepository as YoutubeVideoHistoryRepository
import com.brabevex.parrotplayer.dialog.ChoiceDialogFragment
import com.brabevex.parrotplayer.util2.bindImageUrl
import com.brabevex.parrotplayer.util2.formatIso8601Duration
import com.brabevex.parrotplayer.util2.getThemeAttrValue
import com.brabevex.parrotplayer.util2.getThemeColor
import com.brabevex.parrotplayer.util2.toast
import com.brabevex.parrotplayer.network.model.ContentDetails
import com.brabevex.parrotplayer.network.model.Track
import com.brabevex.parrotplayer.network.model.TranscriptList
import com.brabevex.parrotplayer.network.model.VideoSnippet
import com.brabevex.parrotplayer.network.model.YoutubeVideoModel
import com.brabevex.parrotplayer.player.parseYoutubeVid
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.reader.YoutubeVideoReaderActivity
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.model.YouTubeEssential
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.getLanguageCode
import com.brabevex.parrotplayer.util.put
import com.brabevex.parrotplayer.youtubeapi.GoogleApisClient
import com.brabevex.parrotplayer.youtubeapi.YoutubeApiClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigManager
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on the main dispatcher, while history inserts are launched in
 * GlobalScope instead.
 */
class VideoPlayerPreOptionActivity : BaseActivity(), CoroutineScope {

    /**
     * Main dispatcher plus a SupervisorJob, so one failing child coroutine does not cancel the
     * others in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scopeJob

    private lateinit var binding: VideoPlayerPreoptionsBinding

    private val scopeJob = SupervisorJob()

    /**
     * Initial bookmark state from the intent; it seeds the bookmark button and is forwarded to the
     * player.
     */
    private var bookmarked = false
    /**
     * Not used on this screen except to be forwarded to YoutubePlayerActivity.
     */
    private var fromInputBox = false

    private var videoId: String = ""
    /**
     * These three are assigned in readIntent before any other use; a missing extra becomes an
     * empty string, which hasMissingDetails treats as missing.
     */
    private lateinit var videoTitle: String
    private lateinit var durationIso8601: String
    private lateinit var defaultAudioLanguage: String

    /**
     * readIntent must run first, because the click setup reads bookmarked and the thumbnail and
     * loading steps read videoId and the details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        binding = VideoPlayerPreoptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntent(intent)
        setupClickListeners()
        loadThumbnail(videoId)
        loadVideo()
    }

    /**
     * The share and view actions set fromInputBox to true, while any other action, or no action,
     * takes vid and fromInputBox from extras. For example, a view intent whose URI query has
     * vid=abc gives videoId "abc".
     */
    private fun readIntent(intent: Intent) {
        val action = intent.action
        if (action != null) {
            when (action) {
                // Shared text is parsed for a video id. If the type is not text/plain or the text
                // is null, videoId stays empty.
                Intent.ACTION_SEND -> {
                    if ("text/plain" == intent.type) {
                        val intentText: String? = intent.getStringExtra(Intent.EXTRA_TEXT)
                        if (intentText != null) {
                            videoId = intentText.parseYoutubeVid()
                            fromInputBox = true
                        }
                    }
                }
                Intent.ACTION_VIEW -> {
                    // A URI with no vid query parameter, or no data at all, leaves videoId empty.
                    videoId = intent.data?.getQueryParameter("vid") ?: ""
                    fromInputBox = true
                }
                else -> {
                    videoId = intent.getStringExtra("vid") ?: ""
                    fromInputBox = intent.getBooleanExtra("fromInputBox", false)
                }
            }
        } else {
            videoId = intent.getStringExtra("vid") ?: ""
            fromInputBox = intent.getBooleanExtra("fromInputBox", false)
        }
        // These extras are read for every action; absent ones become false or an empty string.
        bookmarked = intent.getBooleanExtra("bookmarked", false)
        videoTitle = intent.getStringExtra("videoTitle") ?: ""
        durationIso8601 = intent.getStringExtra("duration") ?: ""
        defaultAudioLanguage = intent.getStringExtra("defaultAudioLanguage") ?: ""
    }

    private fun setupClickListeners() {
        // Only a chip that is already selected reacts, and a click on it deselects it and restores
        // its default look. Unselected chips are filled through list clicks in selectTrack.
        // Afterwards play and reader stay activated while either chip is still selected.
        val languageClickListener = View.OnClickListener { view ->
            val chip = view as? ParrotChip ?: return@OnClickListener
            if (!chip.isSelected) {
                return@OnClickListener
            }
            chip.isSelected = !chip.isSelected
            if (!chip.isSelected) {
                chip.showDefaultChip()
            }
            val hasSelection = binding.languagePrimary.isSelected || binding.languageSub.isSelected
            binding.startPlay.isActivated = hasSelection
            binding.readerMode.isActivated = hasSelection
        }
        binding.languagePrimary.setOnClickListener(languageClickListener)
        binding.languageSub.setOnClickListener(languageClickListener)

        binding.startPlay.isActivated = false
        // Playback needs the button's alpha to be exactly 1.0 and at least one selected track,
        // otherwise a toast asks for a language. selectedTracks returns null when none is
        // selected, and orEmpty turns that into an empty list.
        binding.startPlay.setOnClickListener { view ->
            val languages = selectedTracks().orEmpty()
            if (view.alpha == 1.0f && languages.isNotEmpty()) {
                startPlayback(languages)
                // The first selected track is the primary chip's when it is selected. With tracks
                // en and ko selected, the analytics call gets "en,ko" and the primary track's
                // languageOriginal.
                val defaultLang = languages.first().languageOriginal
                val selected = languages.joinToString(",") { it.languageCode }
                AnalyticsLogger.logPlayYoutubeVideo(videoId, selected, defaultLang, getLanguageCode(this))
            } else
                toast(R.string.select_language_please)
        }

        binding.bookmark.isActivated = bookmarked
        binding.readerMode.isActivated = false
        binding.bookmark.setOnClickListener { bookmarkView ->
            AnalyticsLogger.logClick("bookmarkInYoutubeVideoPlayer")
            // The toggle runs only after login, and nothing changes when no uid is available.
            SessionStore.requireLogin(this, bookmarkView) {
                val uid = AuthRepository.getCurrentUid()
                if (uid != null) {
                    // The button flips before the repository call; addBookmark and removeBookmark
                    // flip it back through doOnError if the call fails.
                    bookmarkView.isActivated = !bookmarkView.isActivated
                    if (bookmarkView.isActivated) {
                        addBookmark(bookmarkView, uid, videoId, videoTitle, durationIso8601, defaultAudioLanguage)
                    } else {
                        removeBookmark(bookmarkView, uid, videoId)
                    }
                }
            }
        }
        binding.readerMode.setOnClickListener {
            AnalyticsLogger.logClick("readerInYoutubeVideoPlayer")
            // The reader also requires login; onReaderClicked decides between opening directly and
            // showing a picker.
            SessionStore.requireLogin(this, binding.container) { onReaderClicked() }
        }
    }

    private fun startPlayback(languages: List<Track>) {
        // Codes keep selection order, so the primary chip's code comes first.
        val codes = languages.map { it.languageCode }.toTypedArray()
        YoutubePlayerActivity.start(this, videoId, videoTitle, bookmarked, fromInputBox, codes, defaultAudioLanguage)
    }

    /**
     * Any single blank detail is enough to trigger the full API fetch in loadVideo.
     */
    private fun hasMissingDetails(): Boolean =
        videoTitle.isBlank() || durationIso8601.isBlank() || defaultAudioLanguage.isBlank()

    /**
     * The companion start methods put no defaultAudioLanguage extra, so launches through them
     * leave it empty and take the API path.
     */
    private fun loadVideo() {
        if (hasMissingDetails()) {
            loadFromApi(videoId)
        } else {
            loadTranscriptsOnly(videoId)
        }
    }

    /**
     * Zip waits for both the transcript list and the video details before running its function off
     * the main thread. An items list with no entries makes items[0] throw, and the error handler
     * then receives the exception.
     */
    private fun loadFromApi(vid: String) {
        val transcriptSingle = YoutubeApiClient.getService().getTranscripts("list", vid)
            .subscribeOn(Schedulers.io())

        val getVideoSingle = GoogleApisClient.getService().getVideos("snippet,contentDetails", vid, "YOUR_YOUTUBE_API_KEY")
            .subscribeOn(Schedulers.io())

        val disposable = Single.zip(transcriptSingle, getVideoSingle, BiFunction { transcriptList: TranscriptList, model: YoutubeVideoModel ->
            val contentDetails = model.items[0].contentDetails
            val snippet = model.items[0].snippet

            // These fields are updated here so that the history insert in showLanguageChoices uses
            // the fetched values.
            videoTitle = snippet.title
            durationIso8601 = contentDetails.duration

            // Maps each track's language code to true, so tracks en and ko give {en=true,
            // ko=true}; duplicate codes collapse into one key.
            val languageMap = transcriptList.tracks.associate { it.languageCode to true } as HashMap<String, Boolean>

            val videoToAdd = hashMapOf(
                "vid" to vid,
                "activated" to isValidVideo(snippet, contentDetails, transcriptList),
                "title" to snippet.title,
                "channelId" to snippet.channelId,
                "channelTitle" to snippet.channelTitle,
                "tags" to snippet.tags,
                "description" to snippet.description,
                "publishedAt" to snippet.publishedAt,
                "defaultAudioLanguage" to snippet.defaultAudioLanguage,
                "duration" to contentDetails.duration,
                "languageMap" to languageMap
            )
            // The cloud write happens inside the zip function, before the choices are shown, on
            // every successful load through this path.
            addVideoToCloud(vid, videoToAdd)

            extractTracks(transcriptList)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.loadingSubtitles.visibility = View.VISIBLE }
            .doFinally {
                // doFinally runs on both success and error, so the spinner is hidden and the
                // selection area is shown either way.
                binding.loadingSubtitles.visibility = View.GONE
                binding.selectLanguage.visibility = View.VISIBLE
            }
            .subscribe(this::showLanguageChoices) { e ->
                e.localizedMessage?.let { toast(it) }
                // Failures show the exception's message, when there is one, and are reported to
                // Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        addDisposable(disposable)
    }

    private fun loadTranscriptsOnly(vid: String) {
        val transcriptSingle = YoutubeApiClient.getService().getTranscripts("list", vid)
            .subscribeOn(Schedulers.io())
        // The timer makes the result arrive no sooner than 400 ms after subscription, even when
        // transcripts return faster.
        val delaySingle = Single.timer(400, TimeUnit.MILLISECONDS)
        val disposable = Single.zip(transcriptSingle, delaySingle, BiFunction { transcriptList: TranscriptList, _: Long ->
            extractTracks(transcriptList)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.loadingSubtitles.visibility = View.VISIBLE }
            .doFinally {
                binding.loadingSubtitles.visibility = View.GONE
                binding.selectLanguage.visibility = View.VISIBLE
            }
            .subscribe(this::showLanguageChoices) {
                // Unlike loadFromApi, a failure here shows no_subtitle in the accent color and is
                // neither toasted nor reported.
                binding.selectLanguageTitle.setText(R.string.no_subtitle)
                binding.selectLanguageTitle.setTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
            }
        addDisposable(disposable)
    }

    /**
     * Sorts the TranscriptList's own list in place and returns that same list. Codes starting with
     * "en", or exactly "ko", go first and each group is ordered by code. For example, ko, de,
     * en-GB, fr, en becomes en, en-GB, ko, de, fr, while ko-KR would not count as preferred.
     */
    private fun extractTracks(transcriptList: TranscriptList): List<Track> {
        val tracks = transcriptList.tracks
        tracks.sortBy { it.languageCode }
        // English and Korean tracks are moved to the front
        tracks.sortWith(Comparator { a, b ->
            val aPreferred = a.languageCode.startsWith("en") || a.languageCode == "ko"
            val bPreferred = b.languageCode.startsWith("en") || b.languageCode == "ko"
            when {
                aPreferred && !bPreferred -> return@Comparator -1
                bPreferred && !aPreferred -> return@Comparator 1
                else -> a.languageCode.compareTo(b.languageCode)
            }
        })
        return tracks
    }

    /**
     * An empty list shows no_subtitle in the error color and sets no adapter and no history entry.
     */
    private fun showLanguageChoices(subtitles: List<Track>) {
        if (subtitles.isEmpty()) {
            binding.selectLanguageTitle.setText(R.string.no_subtitle)
            binding.selectLanguageTitle.setTextColor(this.getThemeColor(R.attr.colorError))
        } else {
            binding.selectLanguageTitle.setText(R.string.select_language)
            binding.selectLanguageTitle.setTextColor(this.getThemeAttrValue(R.attr.titleTextColor))
            // With one or two tracks, every track is preselected.
            if (subtitles.size <= 2) {
                subtitles.forEach { track ->
                    selectTrack(track)
                }
            }
            // A list click selects the clicked track, after checking that the holder still has an
            // adapter position before indexing subtitles.
            binding.languageRecyclerView.adapter = ParrotItemAdapter(
                subtitles,
                object : ViewHolderClickListener {
                    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
                        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                        selectTrack(subtitles[holder.adapterPosition])
                    }
                }
            )
            // The history entry is written only when at least one track exists.
            addToYoutubeVideoHistory(this, videoId, videoTitle, durationIso8601)
        }
    }

    private fun onReaderClicked() {
        // With nothing selected the click does nothing; one track opens the reader directly and
        // two show a picker.
        val languages = selectedTracks() ?: return
        if (languages.size == 1) {
            openReader(languages.first())
        } else {
            showLanguagePicker(languages)
        }
    }

    private fun openReader(track: Track) {
        // Without the remote-config flag or an unlock, access runs on a trial counter stored under
        // "ReaderTrial" that starts at 10 when unset. The first open passes 10 to the reader and
        // stores 9. After the tenth open the stored value is 0, so the next click goes to
        // PremiumActivity.
        if (RemoteConfigManager.isPremiumDisabled() || SubtitlePrefs.isUnlocked()) {
            YoutubeVideoReaderActivity.start(this, videoId, videoTitle, track.languageCode, track.languageOriginal)
        } else {
            val prefs: SharedPreferences = AppPreferences.commonPrefs
            val count = prefs.getInt("ReaderTrial", 10)
            if (count > 0) {
                YoutubeVideoReaderActivity.start(this, videoId, videoTitle, track.languageCode, track.languageOriginal, count)
                // The reader receives the count from before this decrement.
                prefs.put("ReaderTrial", count - 1)
            } else {
                startActivity(Intent(this, PremiumActivity::class.java))
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
        }
    }

    /**
     * A PublishSubject carries the dialog's chosen name back to this screen. It is subscribed
     * before the dialog is shown because a PublishSubject does not replay earlier emissions. The
     * chosen name is matched against languageOriginal, the first match is opened, and an unknown
     * name is ignored.
     */
    private fun showLanguagePicker(languages: ArrayList<Track>) {
        val clickedItemNameObservable = PublishSubject.create<String>()
        val clickedDisposable = clickedItemNameObservable.subscribe { selectedName ->
            val track = languages.firstOrNull { it.languageOriginal == selectedName } ?: return@subscribe
            openReader(track)
        }
        addDisposable(clickedDisposable)
        val languageNames = ArrayList(languages.map { it.languageOriginal })
        val dialog = ChoiceDialogFragment(getString(R.string.dialog_select_language), languageNames, clickedItemNameObservable)
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Returns the primary track first, then the sub track, or null instead of an empty list. The
     * tags are cast to Track because selectTrack sets a chip's tag before marking it selected.
     */
    private fun selectedTracks(): ArrayList<Track>? {
        val tracks = ArrayList<Track>()
        if (binding.languagePrimary.isSelected) {
            tracks.add(binding.languagePrimary.tag as Track)
        }
        if (binding.languageSub.isSelected) {
            tracks.add(binding.languageSub.tag as Track)
        }
        return if (tracks.isEmpty()) null else tracks
    }

    private fun addVideoToCloud(vid: String, videoToAdd: HashMap<String, Any>) {
        // Targets the cloud YoutubeVideoRepository, not the Room-backed one imported as
        // YoutubeVideoHistoryRepository.
        YoutubeVideoRepository.addVideo(vid, videoToAdd)
    }

    /**
     * Fills the primary chip first, then the sub chip, and shows a deselect prompt when both are
     * taken.
     */
    private fun selectTrack(track: Track) {
        val language = track.languageOriginal

        val buttonNameList = ArrayList<String>()
        if (binding.languagePrimary.isSelected) {
            buttonNameList.add(binding.languagePrimary.chipText)
        }
        if (binding.languageSub.isSelected) {
            buttonNameList.add(binding.languageSub.chipText)
        }

        // A track whose languageOriginal already equals a selected chip's text is ignored, so
        // clicking the same language twice selects it once.
        if (buttonNameList.contains(track.languageOriginal)) {
            return
        }

        val primary = binding.languagePrimary
        val sub = binding.languageSub

        if (!primary.isSelected) {
            primary.tag = track
            primary.chipText = language
            primary.isSelected = true
            binding.startPlay.isActivated = true
            binding.readerMode.isActivated = true
        } else if (!sub.isSelected) {
            sub.tag = track
            sub.chipText = language
            sub.isSelected = true
            binding.startPlay.isActivated = true
            binding.readerMode.isActivated = true
        } else {
            toast(R.string.deselect_please)
        }
    }

    /**
     * On success the video is prepended to SessionStore's cached list and emitted on the added
     * subject, but only if no cached entry has this vid. The snackbar appears only in that case.
     * Errors are swallowed after doOnError reverts the button.
     */
    private fun addBookmark(view: View, uid: String, vid: String, title: String, duration: String, defaultLang: String) {
        val disposable = BookmarkRepository.addBookmark(uid, vid, title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { view.isActivated = !view.isActivated }
            .subscribe({
                if (!SessionStore.youtubeVideos.any { it.vid == vid }) {
                    val youtubeVideoUiModel = YoutubeVideoUiModel(
                        videoId,
                        videoTitle,
                        duration.formatIso8601Duration(),
                        defaultLang,
                        emptyMap(),
                        duration,
                        true
                    )
                    SessionStore.youtubeVideos.add(0, youtubeVideoUiModel)
                    SessionStore.youtubeBookmarkAddedSubject.onNext(youtubeVideoUiModel)

                    showSnackbar(R.string.bookmark_added)
                }
            }, {})
        addDisposable(disposable)
    }

    /**
     * Returns false when any of the title, duration, audio language or channel title is blank, or
     * when there are no tracks; the result is stored as "activated".
     */
    private fun isValidVideo(snippet: VideoSnippet, contentDetails: ContentDetails, transcriptList: TranscriptList): Boolean {
        return !(snippet.title.isBlank() ||
                contentDetails.duration.isBlank() ||
                snippet.defaultAudioLanguage.isBlank() ||
                snippet.channelTitle.isBlank() ||
                transcriptList.tracks.isEmpty())
    }

    private fun addToYoutubeVideoHistory(context: Context, vid: String, title: String, duration: String): Job {
        // Launched in GlobalScope, so the insert is not tied to this activity's scopeJob and is
        // not cancelled with it.
        return GlobalScope.launch {
            val youtubeVideoDao = ParrotRoomDatabase.getDatabase(context).youtubeVideoHistoryDao
            val youtubeVideoHistoryRepository = YoutubeVideoHistoryRepository(youtubeVideoDao)
            youtubeVideoHistoryRepository.insertVideo(vid, title, duration)
        }
    }

    /**
     * On success every cached entry with this vid is dropped and the vid is emitted; on error the
     * button is reverted and the error is swallowed.
     */
    private fun removeBookmark(view: View, uid: String, vid: String) {
        val disposable = BookmarkRepository.removeBookmark(uid, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { view.isActivated = !view.isActivated }
            .subscribe({
                // Removes every cached entry with this vid, then emits the vid on
                // youtubeBookmarkRemovedSubject.
                SessionStore.youtubeVideos.removeAll { it.vid == vid }
                SessionStore.youtubeBookmarkRemovedSubject.onNext(vid)
                showSnackbar(R.string.bookmark_removed)
            })  {}
        addDisposable(disposable)
    }

    private fun loadThumbnail(vid: String) {
        // The thumbnail URL is built from the id by the youtubeThumb extension.
        binding.videoThumb.bindImageUrl(vid.youtubeThumb())
    }

    private fun showSnackbar(messageRes: Int) {
        // The snackbar is anchored on the root container.
        Snackbar.make(binding.container, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * A null context does nothing. The intent carries vid, title, bookmarked, duration and
         * fromInputBox but no defaultAudioLanguage extra.
         */
        fun start(context: Context?, videoUiModel: YouTubeEssential, bookmarked: Boolean = false, fromInputBox: Boolean = false) {
            context?.let {
                val intent = Intent(context, VideoPlayerPreOptionActivity::class.java)
                intent.putExtra("vid", videoUiModel.vid)
                intent.putExtra("videoTitle", videoUiModel.title)
                intent.putExtra("bookmarked", bookmarked)
                intent.putExtra("duration", videoUiModel.duration)
                intent.putExtra("fromInputBox", fromInputBox)
                context.startActivity(intent)
            }
        }

        /**
         * Wraps the details in a YoutubeVideoUiModel and delegates to start; a null bookmarked
         * becomes false.
         */
        fun startFromDetails(context: Context?, vid: String, videoTitle: String, durationIso8601: String,
                             defaultAudioLanguage: String, bookmarked: Boolean?, fromInputBox: Boolean) {
            context?.let {
                val youtubeVideoUiModel = YoutubeVideoUiModel(
                    vid, videoTitle, durationIso8601, defaultAudioLanguage, emptyMap(),
                    durationIso8601.formatIso8601Duration(), bookmarked ?: false)
                start(context, youtubeVideoUiModel, bookmarked ?: false, fromInputBox)
            }
        }
    }
}
