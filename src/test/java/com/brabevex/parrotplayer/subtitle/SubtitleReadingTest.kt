/*
 * Checks how subtitle sources become cues with millisecond start and end times: SRT files, SAMI
 * files split into tracks by their P Class, a SAMI file cut off in the middle of a tag, and
 * YouTube timed-text XML. The file tests write a temporary file and pass it to read. read hands
 * the file to SubtitleViewModel.readSubtitle and returns the view model's subtitles value once the
 * returned job is done. The XML test parses with Simple XML's Persister and maps each entry
 * through toSubtitleItem, with no view model involved.
 */
package com.brabevex.parrotplayer.subtitle

import com.brabevex.parrotplayer.network.model.TimedTextList
import com.brabevex.parrotplayer.recyclerview.model.Subtitle
import com.brabevex.parrotplayer.util2.toSubtitleItem
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.simpleframework.xml.core.Persister

@RunWith(RobolectricTestRunner::class)
class SubtitleReadingTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Polls the job and drains the main looper on each round, so any work the view model posts to
     * the main thread can run. The extra idle after completion delivers whatever was posted as the
     * job finished. A null result means no value was ever set.
     */
    private fun read(file: File): List<Subtitle>? {
        val viewModel = SubtitleViewModel()
        val job: Job = viewModel.readSubtitle(file)
        while (!job.isCompleted) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        ShadowLooper.idleMainLooper()
        return viewModel.subtitles.value
    }

    @Test
    fun srtCuesGetTheirTimesAndText() {
        val srt = folder.newFile("talk.srt").apply {
            writeText("1\n00:00:01,500 --> 00:00:03,000\nHello there\n\n" +
                "2\n00:01:02,250 --> 00:01:04,000\nSecond line\nwraps here\n\n")
        }
        // An SRT file yields exactly one track, so single() fails if the reader splits it.
        val cues = read(srt)!!.single().subtitleList
        // The two lines of the second cue are joined by one space, "Second line" plus "wraps
        // here".
        assertEquals(listOf("Hello there", "Second line wraps here"), cues.map { it.subtitle })
        // the first cue is stretched back to 0 so that playback before it maps to it
        assertEquals(listOf(0L, 62250L), cues.map { it.startInLong })
        // Ends are kept as written: 00:00:03,000 is 3000 ms, and 00:01:04,000 is 60 000 + 4000 =
        // 64000 ms. The second start, 00:01:02,250, is likewise 62250.
        assertEquals(listOf(3000L, 64000L), cues.map { it.endInLong })
    }

    @Test
    fun smiTracksAreSplitByClassAndEndAtTheNextSync() {
        val smi = folder.newFile("talk.smi").apply {
            // All text here is ASCII, which EUC-KR encodes as the same bytes.
            writeText("<SAMI><BODY>\n" +
                "<SYNC Start=1000><P Class=ENCC>Good morning\n" +
                "<SYNC Start=2500><P Class=ENCC>How are you\n" +
                "<SYNC Start=4000><P Class=ENCC>&nbsp;\n" +
                "</BODY></SAMI>\n", Charset.forName("euc-kr"))
        }
        val track = read(smi)!!.single()
        // The track's language code is taken from the P Class value.
        assertEquals("ENCC", track.languageCode)
        assertEquals(listOf("Good morning", "How are you"), track.subtitleList.map { it.subtitle })
        // The &nbsp; SYNC at 4000 adds no cue but still closes the one before it, so "How are you"
        // runs from 2500 to 4000.
        assertEquals(listOf(1000L to 2500L, 2500L to 4000L), track.subtitleList.map { it.startInLong to it.endInLong })
    }

    @Test
    fun smiCuesClosedBySyncTagsAreReadOnce() {
        val smi = folder.newFile("closed.smi").apply {
            writeText("<SAMI><BODY>\n" +
                "<SYNC Start=1000><P Class=ENCC>Good morning</SYNC>\n" +
                "<SYNC Start=2500><P Class=ENCC>How are you</SYNC>\n" +
                "</BODY></SAMI>\n", Charset.forName("euc-kr"))
        }
        // Cues from every track are flattened, so a cue read both at its </SYNC> and at the next
        // SYNC would show up twice here.
        val cues = read(smi)!!.flatMap { it.subtitleList }
        assertEquals(listOf("Good morning", "How are you"), cues.map { it.subtitle })
        // The closing </SYNC> does not end the cue early; it still lasts until the next Start,
        // 2500.
        assertEquals(1000L to 2500L, cues[0].startInLong to cues[0].endInLong)
    }

    /**
     * Fails after 20 s if reading never ends on the unterminated "<".
     */
    @Test(timeout = 20_000)
    fun truncatedSmiKeepsTheCuesBeforeTheBreak() {
        val smi = folder.newFile("cut.smi").apply {
            writeText("<SAMI><BODY>\n<SYNC Start=1000><P Class=ENCC>Good morning\n<SYNC Start=2500><P Class=ENCC>How are <", Charset.forName("euc-kr"))
        }
        // Only the cue before the break survives; the half-written second cue is dropped.
        assertEquals(listOf("Good morning"), read(smi)!!.flatMap { it.subtitleList }.map { it.subtitle })
    }

    @Test
    fun youtubeTimedTextStartsAndDurationsAreSeconds() {
        val xml = "<transcript><text start=\"0.5\" dur=\"2.25\">First</text>" +
            "<text start=\"12.5\" dur=\"1\">Second</text></transcript>"
        val list = Persister().read(TimedTextList::class.java, xml)
        // Cue numbers given to toSubtitleItem start at 1.
        val cues = list.timedTextList.mapIndexed { i, text -> toSubtitleItem(i + 1, text) }
        assertEquals(listOf("First", "Second"), cues.map { it.subtitle })
        // start and dur are in seconds, and the end is start plus dur: 0.5 s gives 500 ms, 0.5 +
        // 2.25 = 2.75 s gives 2750, and 12.5 + 1 = 13.5 s gives 13500.
        assertEquals(listOf(500L to 2750L, 12500L to 13500L), cues.map { it.startInLong to it.endInLong })
    }
}
