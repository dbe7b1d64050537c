package com.brabevex.parrotplayer.onboarding

import android.os.Bundle
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.UsageBinding

class UsageActivity : BaseActivity() {
    private lateinit var binding: UsageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The safe call skips the up arrow entirely when there is no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
