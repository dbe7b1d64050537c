/*
 * Sets up the local video bookmark screen: it inflates the layout, installs the layout's toolbar
 * as the action bar and shows the up arrow on it.
 */
package com.brabevex.parrotplayer.bookmark

import android.os.Bundle
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.LocalVideoBookmarkBinding

class LocalVideoBookmarkActivity : BaseActivity() {
    private lateinit var binding:LocalVideoBookmarkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=LocalVideoBookmarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
