/*
 * Finds local video files on a background coroutine and publishes them to the UI through LiveData
 * set on the main thread. Videos come either from a MediaStore query plus a walk of each extSdList
 * root, or from a walk of one directory. Each kept video is paired with the first of a same-named
 * .srt, .vtt or .smi file beside it, and videos with none of these are left out of the results.
 * The two broad scans send per-extension counts to AnalyticsLogger. All work runs on
 * Dispatchers.Default under one Job that onCleared cancels.
 */
package com.brabevex.parrotplayer.selectvideo

import android.app.Application
import android.content.ContentResolver
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.VideoDir
import com.brabevex.parrotplayer.util.otherVideoExtensions
import com.brabevex.parrotplayer.util.videoExtensions
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectVideoViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    /**
     * A getter is evaluated on each launch, so the job field declared below is already initialised
     * when it is read here.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job
    private val job = Job()

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine started by loadVideoDirs and both loadVideos overloads, so a
        // scan that finishes after this point does not go on to set the LiveData.
        job.cancel()
    }

    /**
     * Written by both loadVideos overloads, so whichever finishes last decides the value.
     */
    internal val localVideoUiModels = MutableLiveData<ArrayList<LocalVideoUiModel>>()
    internal val videoDirs = MutableLiveData<ArrayList<VideoDir>>()

    init {
        ParrotRoomDatabase.getDatabase(application).wordDao
    }

    private fun scanVideoDirs(contentResolver: ContentResolver, extSdList: Array<String>): ArrayList<VideoDir> {
        val resultList = hashMapOf<File, VideoDir>()
        // A linked set keeps MediaStore entries first, then walked files in walk order, and drops
        // duplicate paths.
        val videoFiles = linkedSetOf<File>()
        val PROJECTION = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
        val VIDEO_SELECTION = arrayOf<String>()
        val VIDEO_SORTORDER = ""

        val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, "", VIDEO_SELECTION, VIDEO_SORTORDER)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 1 is DATA because of its position in PROJECTION; reordering PROJECTION
                // requires changing this index.
                val data = cursor.getString(1)
                data?.let {
                    videoFiles.add(File(data))
                }
            }
        }
        // Walked files are added to the indexed ones as a set, so a video that is both indexed and
        // under an extSdList root is counted and grouped once.
        for (extDir in extSdList) {
            // walk() also yields directories and non-video files, so the filter keeps only files
            // whose lowercased extension is in videoExtensions.
            videoFiles.addAll(File(extDir).walk().filter { f ->
                f.isFile && f.extension.toLowerCase() in videoExtensions
            })
        }

        var cntMp4 = 0
        var cntMkv = 0
        var cntAvi = 0
        var cnt3gp = 0
        var cntMov = 0
        var cntTs = 0
        var cntWebm = 0
        var cntNoSub = 0

        for (file in videoFiles) {
            // Extensions are compared lowercased, so "Clip.MP4" counts as mp4. An extension in
            // videoExtensions that the when does not list is still grouped but not counted.
            if (file.extension.toLowerCase() in videoExtensions) {
                when (file.extension.toLowerCase()) {
                    "mkv" -> cntMkv++
                    "mp4" -> cntMp4++
                    "3gp" -> cnt3gp++
                    "ts" -> cntTs++
                    "webm" -> cntWebm++
                }

                // Groups the video under its parent directory
                fun addVideo(subtitlePath: String){
                    // Directories are keyed by parentFile, so all videos in one folder share a
                    // single VideoDir.
                    var videoDir = resultList[file.parentFile]
                    if (videoDir == null) {
                        videoDir = VideoDir(file.parentFile)
                        resultList[file.parentFile] = videoDir
                    }
                    videoDir.videoUiModelList.add(LocalVideoUiModel(file, subtitlePath))
                }

                val nameWithoutExtension = file.nameWithoutExtension
                // Subtitles are tried in the order srt, vtt, smi, and the first that exists wins:
                // with movie.vtt and movie.smi both present, movie.vtt is used. For /a/x.mp4 with
                // /a/x.srt and /a/y.mkv alone, this yields one VideoDir for /a holding x.mp4, with
                // cntMp4=1, cntMkv=1 and cntNoSub=1.
                val srtSubtitle = File(file.parent, "$nameWithoutExtension.srt")
                if(srtSubtitle.exists()){
                    addVideo(srtSubtitle.absolutePath)
                } else {
                    val vttSubtitle = File(file.parent, "$nameWithoutExtension.vtt")
                    if(vttSubtitle.exists()){
                        addVideo(vttSubtitle.absolutePath)
                    } else {
                        val smiSubtitle = File(file.parent, "$nameWithoutExtension.smi")
                        if(smiSubtitle.exists()){
                            addVideo(smiSubtitle.absolutePath)
                        } else {
                            // A video with no subtitle is only counted and is not added to any
                            // VideoDir.
                            cntNoSub++
                        }
                    }
                }
            } else if (file.extension.toLowerCase() in otherVideoExtensions) {
                when (file.extension.toLowerCase()) {
                    "avi" -> cntAvi++
                    "mov" -> cntMov++
                }
            }
        }
        cursor?.close()

        // Logged once per scan, with every counter starting from zero.
        AnalyticsLogger.logAutoload(cnt3gp, cntTs, cntWebm, cntMp4, cntMkv, cntMov, cntAvi, cntNoSub)
        // The order comes from HashMap values, so directory order is not tied to scan order.
        return ArrayList(resultList.values)
    }

    /**
     * Follows the same steps as scanVideoDirs but returns a flat list in the order of the linked
     * set, not grouped by folder.
     */
    private fun scanVideos(contentResolver: ContentResolver, extSdList: Array<String>): ArrayList<LocalVideoUiModel> {
        val resultList = arrayListOf<LocalVideoUiModel>()
        val videoFiles = linkedSetOf<File>()
        val PROJECTION = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
        val VIDEO_SELECTION = arrayOf<String>()
        val VIDEO_SORTORDER = ""

        val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, "", VIDEO_SELECTION, VIDEO_SORTORDER)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val data = cursor.getString(1)
                data?.let {
                    videoFiles.add(File(data))
                }
            }
        }
        for (extDir in extSdList) {
            // Unlike scanVideoDirs, the walk is not filtered here. Directories and other files
            // enter the set and are then skipped by the extension check below.
            videoFiles.addAll(File(extDir).walk())
        }

        var cntMp4 = 0
        var cntMkv = 0
        var cntAvi = 0
        var cnt3gp = 0
        var cntMov = 0
        var cntTs = 0
        var cntWebm = 0
        var cntNoSub = 0

        for (file in videoFiles) {
            if (file.extension.toLowerCase() in videoExtensions) {
                when (file.extension.toLowerCase()) {
                    "mkv" -> cntMkv++
                    "mp4" -> cntMp4++
                    "3gp" -> cnt3gp++
                    "ts" -> cntTs++
                    "webm" -> cntWebm++
                }

                val nameWithoutExtension = file.nameWithoutExtension
                val srtSubtitle = File(file.parent, "$nameWithoutExtension.srt")
                if(srtSubtitle.exists()){
                    resultList.add(LocalVideoUiModel(file, srtSubtitle.absolutePath))
                } else {
                    val vttSubtitle = File(file.parent, "$nameWithoutExtension.vtt")
                    if(vttSubtitle.exists()){
                        resultList.add(LocalVideoUiModel(file, vttSubtitle.absolutePath))
                    } else {
                        val smiSubtitle = File(file.parent, "$nameWithoutExtension.smi")
                        if(smiSubtitle.exists()){
                            resultList.add(LocalVideoUiModel(file, smiSubtitle.absolutePath))
                        } else {
                            cntNoSub++
                        }
                    }
                }
            } else if (file.extension.toLowerCase() in otherVideoExtensions) {
                when (file.extension.toLowerCase()) {
                    "avi" -> cntAvi++
                    "mov" -> cntMov++
                }
            }
        }
        cursor?.close()

        AnalyticsLogger.logAutoload(cnt3gp, cntTs, cntWebm, cntMp4, cntMkv, cntMov, cntAvi, cntNoSub)
        return resultList
    }

    /**
     * Recursively walks one directory and applies the same subtitle pairing, with no counters or
     * analytics. A path that is missing, unlistable or empty is created with mkdirs and yields an
     * empty list.
     */
    private fun scanDirectory(videoDirPath: String): ArrayList<LocalVideoUiModel> {
        val resultList = arrayListOf<LocalVideoUiModel>()
        val defaultPath = File(videoDirPath)
        if (defaultPath.exists() && defaultPath.listFiles() != null) {
            if (defaultPath.listFiles().isNotEmpty()) {
                for (file in defaultPath.walk()) {
                    if (file.extension.toLowerCase() in videoExtensions) {
                            val nameWithoutExtension = file.nameWithoutExtension
                            val srtSubtitle = File(file.parent, "$nameWithoutExtension.srt")
                            if(srtSubtitle.exists()){
                                resultList.add(LocalVideoUiModel(file, srtSubtitle.absolutePath))
                            } else {
                                val vttSubtitle = File(file.parent, "$nameWithoutExtension.vtt")
                                if(vttSubtitle.exists()){
                                    resultList.add(LocalVideoUiModel(file, vttSubtitle.absolutePath))
                                } else {
                                    val smiSubtitle = File(file.parent, "$nameWithoutExtension.smi")
                                    if(smiSubtitle.exists()){
                                        resultList.add(LocalVideoUiModel(file, smiSubtitle.absolutePath))
                                    }
                                }
                            }
                    }
                }
                return resultList
            }
        }
        // This is reached when the path is missing, listFiles returned null or the folder is
        // empty. For an existing empty folder, mkdirs does nothing, and the list is empty either
        // way.
        defaultPath.mkdirs()
        return resultList
    }

    /**
     * Returns nothing, and the result is posted by a child coroutine on Main. The outer coroutine
     * does not wait for that child.
     */
    fun loadVideoDirs(contentResolver: ContentResolver, extSdList: Array<String>){
        launch {
            val newList = scanVideoDirs(contentResolver, extSdList)

            launch(Dispatchers.Main){
                videoDirs.value = newList
            }
        }
    }

    /**
     * Returns the Job so callers can join or cancel it. Because withContext suspends until the
     * value is set, completion of this Job means localVideoUiModels has been updated.
     */
    fun loadVideos(contentResolver: ContentResolver, extSdList: Array<String>): Job {
        return launch {
            val newList = scanVideos(contentResolver, extSdList)

            withContext(Dispatchers.Main){
                localVideoUiModels.value = newList
            }
        }
    }

    fun loadVideos(videoDirPath: String): Job {
        return launch {
            val newList = scanDirectory(videoDirPath)
            withContext(Dispatchers.Main){
                localVideoUiModels.value = newList

            }
            // Runs back on the Default dispatcher after the LiveData update and logs only the
            // number of videos found.
            AnalyticsLogger.logClickDictionarySearch(newList.size)
        }
    }
}
