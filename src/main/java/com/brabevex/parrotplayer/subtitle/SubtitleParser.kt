/*
 * Turns an SMI subtitle stream into Subtitle tracks with a pull parser that walks tokens one at a
 * time. A P tag's Class attribute picks the track that a cue belongs to. Each Sync tag's Start
 * value opens a new cue, and the text tokens that follow fill it. A cue is stored when </Sync>
 * closes it or when the next Sync opens, and that next Sync's start becomes its end time. At the
 * end of the document each track becomes one Subtitle.
 */
package com.brabevex.parrotplayer.subtitle

import android.util.Log
import android.util.Xml
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.recyclerview.model.Subtitle
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import java.io.File
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Matches the attribute name case-insensitively and returns the value of the first match, or null
 * when the tag has no such attribute.
 */
fun findAttribute(xpp: XmlPullParser, targetAttributeName: String): String? {
	for (i in 0 until xpp.attributeCount) {
		val attributeName = xpp.getAttributeName(i).toLowerCase()

		if (attributeName.equals(targetAttributeName, ignoreCase = true))
			return xpp.getAttributeValue(i)
	}

	return null
}

private fun createParser(): XmlPullParser {
	val factory = XmlPullParserFactory.newInstance().apply {
		isValidating = false
		// Relaxed mode lets the Android pull parser accept markup that is not well-formed XML,
		// such as unquoted attribute values or unclosed tags.
		setFeature(Xml.FEATURE_RELAXED, true)
		isNamespaceAware = true
	}

	return factory.newPullParser()
}

fun parseFile(file: File): List<Subtitle> {
	// use closes the file stream even when parsing throws.
	return file.inputStream().use { parse(it) }
}

fun parse(inputStream: InputStream): List<Subtitle> {
	val xpp: XmlPullParser = createParser().apply {
		// The bytes are decoded as EUC-KR.
		setInput(inputStream, "euc-kr")
	}

	var tag = ""

	var subtitleItem: SubtitleItem? = null

	// <P Class="ENCC">를 KEY로 사용함
	// Key별로 Entry를 생성한 후, "<Sync"와 "></Sync> 사이의 Item을 각각 대응시킨다
	val subtitleMap = hashMapOf<String?, ArrayList<SubtitleItem>>()
	var currentKey: String? = null
	var isSyncOpened = false

	var eventType: Int = xpp.eventType
	var styleText = ""
	while (true) {
		when(eventType) {
			XmlPullParser.END_DOCUMENT -> {
				Log.d("dev.trace", "styleText : $styleText")

				val resultList = arrayListOf<Subtitle>()
				for(entry in subtitleMap.entries) {
					val key = entry.key
					val tempList = entry.value

					// A cue filed under the null key becomes a track with an empty name, and
					// HashMap iteration order decides the order of the returned tracks.
					resultList.add(Subtitle(key ?: "", tempList))
				}

				AnalyticsLogger.logSmiSubtitle(subtitleMap.keys.size)

				return resultList
			}
			XmlPullParser.START_TAG -> {
				Log.d("dev.trace", "<${xpp.name}>, ${xpp.text}")

				// tag holds the latest opening tag until the next end tag, so a comment directly
				// inside a style tag is captured as styleText.
				tag = xpp.name.toLowerCase()

				when(xpp.name.toLowerCase()) {
					"p" -> { currentKey = findAttribute(xpp, "Class") }
					"sync" -> {
						/*
						Sync 태그 시작
						이전 subtitleItem이 있으면 정리해서 목록에 추가하고, 새 subtitleItem의 시작 시간을 이전 subtitleItem의 endTime으로 설정한다.
						 */
						// A cue closed by </Sync> is already in the list; it only gets its end time here.
						if(subtitleItem != null && isSyncOpened) {
							// For <SYNC Start=1000><P Class=ENCC>Hi<SYNC Start=2500>, the first
							// cue is still open here, so it is trimmed to Hi, stored with seq 0
							// under ENCC, and then given end time 2500 below.
							val currentTempList = subtitleMap[currentKey]

							subtitleItem.subtitle = subtitleItem.subtitle.trim()

							if(currentTempList == null) {
								subtitleMap[currentKey] = arrayListOf()
							}

							// If item value is not blank,
							if(subtitleItem.subtitle.isNotBlank()) {
								subtitleMap[currentKey]?.let {
									subtitleItem.seq = it.size
									it.add(subtitleItem)
								}
							}

							// The key is cleared after each cue, so a cue with no P tag of its own
							// is filed under the null key.
							currentKey = null
						}

						// Sync 태그가 시작하는 상태
						isSyncOpened = true
						val newItem = SubtitleItem().apply {
							val start = findAttribute(xpp, "Start")

							// A Sync without a numeric Start attribute throws here, and the
							// exception leaves parse.
							startInLong = start!!.toLong()
						}

						subtitleItem?.let { it.endInLong = newItem.startInLong }
						subtitleItem = newItem
					}
				}
			}
			XmlPullParser.END_TAG -> {
				Log.d("dev.trace", "</${xpp.name}>, ${xpp.text}")
				when(xpp.name.toLowerCase()) {
					"sync" -> {
						if(subtitleItem == null) {
							isSyncOpened = false
						}
						else {
							/*
							 * Sync 태그 종료
							 */
							isSyncOpened = false

							val currentTempList = subtitleMap[currentKey]

							subtitleItem.subtitle = subtitleItem.subtitle.trim()

							if(currentTempList == null) {
								subtitleMap[currentKey] = arrayListOf()
							}

							// Unlike the open-Sync path, a cue closed here is stored even when its
							// trimmed text is blank.
							subtitleMap[currentKey]?.let {
								subtitleItem.seq = it.size
								it.add(subtitleItem)
							}

							currentKey = null
						}
					}
				}

				tag = ""
			}
			XmlPullParser.COMMENT -> {
				if(tag == "style") {
					styleText = xpp.text
				}
				Log.d("dev.trace", "[COMMENT] : ${xpp.text}")
			}
			XmlPullParser.TEXT -> {
				// Text outside an open Sync, including text after </Sync>, is not collected.
				if(isSyncOpened && subtitleItem != null) {
					xpp.text?.let {
						subtitleItem.subtitle += it
					}
				}
				Log.d("dev.trace", "[TEXT] : ${xpp.text}")
			}
			else -> {
				Log.d("dev.trace", "[$eventType]")
			}
		}

		// A malformed or truncated file ends the document where it breaks.
		eventType = runCatching { xpp.nextToken() }.getOrDefault(XmlPullParser.END_DOCUMENT)
	}
}
