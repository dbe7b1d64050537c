/*
 * Shows a screen defined entirely by the activity_contact_me layout, with no added behavior.
 */
package com.brabevex.parrotplayer.settings

import android.os.Bundle

import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R

class ContactMeActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_contact_me)
  }

}
