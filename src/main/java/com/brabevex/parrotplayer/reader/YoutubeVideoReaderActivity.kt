/*
 * Opens the YouTube reader on its own screen. start packs the video id, title, language codes and
 * remaining trial count into an intent, and onCreate unpacks them and adds a
 * YoutubeVideoReaderFragment to the fragment container. Every string extra is required on arrival,
 * because each one is read with !!.
 */
package com.brabevex.parrotplayer.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.R

class YoutubeVideoReaderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_reader)

        val vid = intent.getStringExtra("vid")!!
        val videoTitle = intent.getStringExtra("videoTitle")!!
        val languageCode = intent.getStringExtra("languageCode")!!
        val languageOriginal = intent.getStringExtra("languageOriginal")!!
        // Defaults to 0 when start left the extra out.
        val leftToUse= intent.getIntExtra("leftToUse", 0)

        val readerFragment = YoutubeVideoReaderFragment.newInstance(vid,
                videoTitle,
                languageCode,
                languageOriginal,
                leftToUse)
        // The true flag extends lifecycle logging to nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(BaseFragment.FragmentLifecycleLogger(), true)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, readerFragment)
        transaction.commit()
    }

    companion object {
        fun start(context: Context?,
                  vid : String,
                  videoTitle : String,
                  languageCode : String,
                  languageOriginal : String,
                  leftToUse: Int = 0) {
            // A null context returns quietly without starting the activity.
            context ?: return

            val intent = Intent(context, YoutubeVideoReaderActivity::class.java)
            intent.apply {
                putExtra("vid", vid)
                putExtra("videoTitle", videoTitle)
                putExtra("languageCode", languageCode)
                putExtra("languageOriginal", languageOriginal)

                // Only positive counts are written; any other value arrives as the reader's
                // default of 0.
                if (leftToUse > 0) {
                    putExtra("leftToUse", leftToUse)
                }
            }
            context.startActivity(intent)
        }
    }
}
