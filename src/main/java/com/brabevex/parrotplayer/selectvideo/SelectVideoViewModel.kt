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

/**
 * Every launch in this class is a child of job and runs on Dispatchers.Default unless it switches
 * context. The file scans in the scan methods run off the main thread this way.
 */
class SelectVideoViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    /**
     * This is a getter, so it reads job at each call rather than during construction, after job
     * has been initialised.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job
    private val job = Job()

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    internal val localVideoUiModels = MutableLiveData<ArrayList<LocalVideoUiModel>>()
    internal val videoDirs = MutableLiveData<ArrayList<VideoDir>>()

    init {
        ParrotRoomDatabase.getDatabase(application).wordDao
    }

    /**
     * Returns one VideoDir per parent directory of each playable video that has a subtitle. The
     * list follows HashMap order, so it is not sorted.
     */
    private fun scanVideoDirs(contentResolver: ContentResolver, extSdList: Array<String>): ArrayList<VideoDir> {
        val resultList = hashMapOf<File, VideoDir>()
        val videoList1 = linkedSetOf<File>()
        val PROJECTION = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
        val VIDEO_SELECTION = arrayOf<String>()
        val VIDEO_SORTORDER = ""

        val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, "", VIDEO_SELECTION, VIDEO_SORTORDER)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 1 is MediaStore.Video.Media.DATA in PROJECTION. Rows whose path is null
                // are skipped.
                val data = cursor.getString(1)
                data?.let {
                    videoList1.add(File(data))
                }
            }
        }
        // Walked files are added to the indexed ones as a set, so a video that is both indexed and
        // under an extSdList root is counted and grouped once.
        for (extDirs in extSdList) {
            videoList1.addAll(File(extDirs).walk().filter { f ->
                f.isFile && f.extension.toLowerCase() in videoExtensions
            })
        }

        // These counters feed AnalyticsLogger only. Avi and mov files are counted but never
        // listed.
        var cntMp4 = 0
        var cntMkv = 0
        var cntAvi = 0
        var cnt3gp = 0
        var cntMov = 0
        var cntTs = 0
        var cntWebm = 0
        var cntNoSub = 0

        for (file in videoList1) {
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
                    // Keyed by parentFile, so all videos in one folder share a single VideoDir.
                    var videoDir = resultList[file.parentFile]
                    if (videoDir == null) {
                        videoDir = VideoDir(file.parentFile)
                        resultList[file.parentFile] = videoDir
                    }
                    videoDir.videoUiModelList.add(LocalVideoUiModel(file, subtitlePath))
                }

                val nameWithoutExtension = file.nameWithoutExtension
                val subtitleName = "$nameWithoutExtension.srt"
                val subtitle = File(file.parent, subtitleName)
                // Subtitle lookup order is .srt, then .vtt, then .smi, beside the video with the
                // same base name. Only the first match is used. A video with none of the three is
                // left out of the result and only counted in cntNoSub.
                if(subtitle.exists()){
                    addVideo(subtitle.absolutePath)
                } else {
                    val subtitleName2 = "$nameWithoutExtension.vtt"
                    val subtitle2 = File(file.parent, subtitleName2)
                    if(subtitle2.exists()){
                        addVideo(subtitle2.absolutePath)
                    } else {
                        val subtitleName3 = "$nameWithoutExtension.smi"
                        val subtitle3 = File(file.parent, subtitleName3)
                        if(subtitle3.exists()){
                            addVideo(subtitle3.absolutePath)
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
        // Closed only after the file list has been processed. The list holds File objects copied
        // out of the cursor, not the cursor itself.
        cursor?.close()

        AnalyticsLogger.logAutoload(cnt3gp, cntTs, cntWebm, cntMp4, cntMkv, cntMov, cntAvi, cntNoSub)
        return ArrayList(resultList.values)
    }

    /**
     * Same collection and subtitle rules as scanVideoDirs, but returns a flat list. The walk is
     * unfiltered here, so directories and other files are dropped by the extension check below.
     */
    private fun scanVideos(contentResolver: ContentResolver, extSdList: Array<String>): ArrayList<LocalVideoUiModel> {
        val resultList = arrayListOf<LocalVideoUiModel>()
        val videoList1 = linkedSetOf<File>()
        val PROJECTION = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
        val VIDEO_SELECTION = arrayOf<String>()
        val VIDEO_SORTORDER = ""

        val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, "", VIDEO_SELECTION, VIDEO_SORTORDER)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val data = cursor.getString(1)
                data?.let {
                    videoList1.add(File(data))
                }
            }
        }
        for (extDirs in extSdList) {
            videoList1.addAll(File(extDirs).walk())
        }

        var cntMp4 = 0
        var cntMkv = 0
        var cntAvi = 0
        var cnt3gp = 0
        var cntMov = 0
        var cntTs = 0
        var cntWebm = 0
        var cntNoSub = 0

        for (file in videoList1) {
            if (file.extension.toLowerCase() in videoExtensions) {
                when (file.extension.toLowerCase()) {
                    "mkv" -> cntMkv++
                    "mp4" -> cntMp4++
                    "3gp" -> cnt3gp++
                    "ts" -> cntTs++
                    "webm" -> cntWebm++
                }

                val nameWithoutExtension = file.nameWithoutExtension
                val subtitleName = "$nameWithoutExtension.srt"
                val subtitle = File(file.parent, subtitleName)
                if(subtitle.exists()){
                    val video = LocalVideoUiModel(file, subtitle.absolutePath)
                    resultList.add(video)
                } else {
                    val subtitleName2 = "$nameWithoutExtension.vtt"
                    val subtitle2 = File(file.parent, subtitleName2)
                    if(subtitle2.exists()){
                        val video2 = LocalVideoUiModel(file, subtitle2.absolutePath)
                        resultList.add(video2)
                    } else {
                        val subtitleName3 = "$nameWithoutExtension.smi"
                        val subtitle3 = File(file.parent, subtitleName3)
                        if(subtitle3.exists()){
                            val video3 = LocalVideoUiModel(file, subtitle3.absolutePath)
                            resultList.add(video3)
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
     * Unlike the MediaStore scans, this logs no per-format counts and walks only videoDirPath.
     */
    private fun scanDirectory(videoDirPath: String): ArrayList<LocalVideoUiModel> {
        val resultList = arrayListOf<LocalVideoUiModel>()
        val defaultPath = File(videoDirPath)
        // If the path is missing or not a listable directory, or it is an empty directory, control
        // falls through to mkdirs and an empty list is returned. mkdirs does nothing for a path
        // that already exists.
        if (defaultPath.exists() && defaultPath.listFiles() != null) {
            if (defaultPath.listFiles().isNotEmpty()) {
                for (file in defaultPath.walk()) {
                    if (file.extension.toLowerCase() in videoExtensions) {
                            val nameWithoutExtension = file.nameWithoutExtension
                            val subtitleName = "$nameWithoutExtension.srt"
                            val subtitle = File(file.parent, subtitleName)
                            if(subtitle.exists()){
                                val video = LocalVideoUiModel(file, subtitle.absolutePath)
                                resultList.add(video)
                            } else {
                                val subtitleName2 = "$nameWithoutExtension.vtt"
                                val subtitle2 = File(file.parent, subtitleName2)
                                if(subtitle2.exists()){
                                    val video2 = LocalVideoUiModel(file, subtitle2.absolutePath)
                                    resultList.add(video2)
                                } else {
                                    val subtitleName3 = "$nameWithoutExtension.smi"
                                    val subtitle3 = File(file.parent, subtitleName3)
                                    if(subtitle3.exists()){
                                        val video3 = LocalVideoUiModel(file, subtitle3.absolutePath)
                                        resultList.add(video3)
                                    }
                                }
                            }
                    }
                }
                return resultList
            }
        }
        defaultPath.mkdirs()
        return resultList
    }

    fun loadVideoDirs(contentResolver: ContentResolver, extSdList: Array<String>){
        launch {
            val newList = scanVideoDirs(contentResolver, extSdList)

            // LiveData.value must be set on the main thread. This inner launch is not awaited, so
            // loadVideoDirs returns before the scan finishes.
            launch(Dispatchers.Main){
                videoDirs.value = newList
            }
        }
    }

    /**
     * The returned Job lets a caller join or cancel the scan. The value is posted before the Job
     * completes because withContext suspends until it is set.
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
            // Runs back on Dispatchers.Default after the list has been posted. An empty or missing
            // directory logs 0.
            AnalyticsLogger.logClickDictionarySearch(newList.size)
        }
    }
}
