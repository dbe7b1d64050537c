/*
 * Hosts the dictionary screen. It inflates the layout, then finds the fragment whose view is
 * inside the container and hands it the intent's "subtitle" extra, using an empty string when the
 * extra is absent.
 */
package com.brabevex.parrotplayer.dictionary

import android.os.Bundle
import androidx.fragment.app.findFragment
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.DictionaryActivityBinding

class DictionaryActivity : BaseActivity() {

    private lateinit var binding: DictionaryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DictionaryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment's view, the container's child, exists only once the screen has started.
        binding.dictionaryFragment.post {
        // Takes the container's first child view and resolves the fragment that owns it.
        val dictionaryFragment = binding.dictionaryFragment.getChildAt(0).findFragment<DictionaryFragment>()
        val subtitle = intent.getStringExtra("subtitle") ?: ""
        dictionaryFragment.showSubtitle(subtitle)
        }
    }
}
