/*
 * Loads subtitles on background coroutines and publishes them through one LiveData that observers
 * read as subtitles. Track requests go to YoutubeSubtitleRepository, local SRT and VTT files go to
 * its file parser, and SMI files go to the parser in this package. Each result is assigned on the
 * main thread, as LiveData.setValue requires.
 */
package com.brabevex.parrotplayer.subtitle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.parrotplayer.recyclerview.model.Subtitle
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubtitleViewModel: ViewModel(), CoroutineScope {
	/**
	 * The IO dispatcher suits blocking reads. The SupervisorJob keeps one failed launch from
	 * cancelling the others, and cancelling it in onCleared stops work still running when the view
	 * model is cleared.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO + job

	private val job = SupervisorJob()

	override fun onCleared() {
		super.onCleared()
		job.cancel()
	}

	private val subtitlesLiveData: MutableLiveData<List<Subtitle>?> = MutableLiveData()
	val subtitles: MutableLiveData<List<Subtitle>?>
		get() = subtitlesLiveData

	val repository = YoutubeSubtitleRepository()

	fun readSubtitle(vid: String, arrayLanguageCode: Array<String>, defaultAudioLanguage: String) = launch {
		val subtitles = repository.readSubtitlesFromYoutubeTracks(vid, arrayLanguageCode, defaultAudioLanguage)

		withContext(Dispatchers.Main) {
			this@SubtitleViewModel.subtitles.value = subtitles
		}
	}

	fun readSubtitleFromYoutubeTrack(vid: String, languageCode: String, languageOriginal: String) = launch {
		val subtitles = repository.readSubtitleFromYoutubeTrack(vid, languageCode, languageOriginal)

		withContext(Dispatchers.Main) {
			this@SubtitleViewModel.subtitles.value = subtitles
		}
	}

	fun readSubtitle(subtitleFile: File) = launch {
		when(subtitleFile.extension) {
			"srt", "vtt" -> {

				// A failed SRT or VTT parse leaves the current value untouched, while a failed SMI
				// parse below publishes null, and other extensions publish nothing.
				val subtitles: List<Subtitle> = runCatching {
					repository.parseSubtitleFile(subtitleFile)
				}.getOrNull() ?: return@launch

				// Set result into MutableLiveData in ViewModel
				withContext(Dispatchers.Main) {
					this@SubtitleViewModel.subtitles.value = subtitles
				}

			}
			"smi" -> {

				val subtitles = runCatching {
					parseFile(subtitleFile)
				}.getOrNull()

				withContext(Dispatchers.Main) {
					this@SubtitleViewModel.subtitles.value = subtitles
				}
			}
		}
	}
}
