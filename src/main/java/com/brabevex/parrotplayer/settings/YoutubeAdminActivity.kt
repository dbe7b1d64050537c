/*
 * Inflates the admin layout through view binding, installs its toolbar as the support action bar
 * and shows the up button; there is no other logic.
 */
package com.brabevex.parrotplayer.settings

import android.os.Bundle

import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.YoutubeAdminBinding

class YoutubeAdminActivity : BaseActivity() {

  private lateinit var binding: YoutubeAdminBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = YoutubeAdminBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }
}
