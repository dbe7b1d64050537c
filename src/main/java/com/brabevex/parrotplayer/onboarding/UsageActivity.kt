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
        G0(binding.toolbar)
        // The safe call skips s(true) entirely when y0() returns null.
        y0()?.s(true)
    }
}
