/*
 * Lists the caption languages from a string array as selectable tracks, marking the saved one. A
 * tap saves the code, broadcasts it and closes the screen. When no language was saved before the
 * tap, it also opens the main screen with a slide transition.
 */
package com.brabevex.parrotplayer.language

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.binding.LanguageSelectionBinding
import com.brabevex.parrotplayer.network.model.Track
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.SubtitlePrefs
import java.util.Locale

/**
 * The caption language: picked once during onboarding, then on to the main screen; changed later
 * from the menu, which hears of it through SessionStore.languageSubject.
 */
class LanguageSelectionActivity : BaseActivity(), ViewHolderClickListener {
    private lateinit var binding: LanguageSelectionBinding
    /**
     * Filled once in onCreate and shared with the adapter, so adapter positions match indices
     * here.
     */
    private val tracks = ArrayList<Track>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val current = SubtitlePrefs.getLanguage()
        resources.getStringArray(R.array.caption_languages).forEach { code ->
            tracks.add(Track().apply {
                languageCode = code
                // displayLanguage names the language in the device's default locale; for example,
                // code fr under an English locale shows French.
                languageOriginal = Locale(code).displayLanguage
                isSelected = code == current
            })
        }
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ParrotItemAdapter(tracks, this)
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, payload: Any?) {
        // Reads adapterPosition rather than the position argument; getOrNull turns a holder with
        // no position (-1) into a silent return.
        val track = tracks.getOrNull(holder.adapterPosition) ?: return
        // Must be read before setLanguage below, or every choice would look like a repeat.
        val firstChoice = SubtitlePrefs.getLanguage().isBlank()
        SubtitlePrefs.setLanguage(track.languageCode)
        SessionStore.languageSubject.onNext(track.languageCode)
        if (firstChoice) {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
        finish()
    }
}
