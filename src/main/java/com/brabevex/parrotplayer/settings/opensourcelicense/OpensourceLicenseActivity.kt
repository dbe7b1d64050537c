/*
 * Lists bundled open-source libraries and their licenses in a RecyclerView, and opens a license
 * page in a web view when a row is tapped. The list is fixed at construction and handed to
 * OpensourceLicenseAdapter, which binds each entry to a LicenseViewHolder. The activity itself is
 * the click listener given to those holders. On a click, the holder's adapter position indexes
 * back into this same list, so the list order is the on-screen order.
 */
package com.brabevex.parrotplayer.settings.opensourcelicense

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.OpensourceLicenseActivityBinding
import com.brabevex.parrotplayer.recyclerview.decoration.EdgeSpacingDecoration
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util.goToWebview

class OpensourceLicenseActivity : BaseActivity(), ViewHolderClickListener {

  /**
   * Built in the field initializer, before onCreate runs. The order of the add calls is the
   * on-screen order. The adapter takes its row count from this list's size, so adding an entry
   * needs no other change.
   */
  private val licenses = arrayListOf<OpensourceLicense>().also {
    it.add(
      OpensourceLicense(
        opensourceName = "ExoPlayer",
        copyright = "Android Open Source Project",
        license = "Apache License 2.0",
        url = "https://github.com/google/ExoPlayer/blob/release-v2/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "FlexboxLayout",
        copyright = "Android Open Source Project",
        license = "Apache License 2.0",
        url = "https://github.com/google/flexbox-layout/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "Glide",
        copyright = "Alex Rivera - @arivera on GitHub, @alexrivera on Twitter",
        license = "BSD, part MIT and Apache 2.0",
        url = "https://github.com/bumptech/glide/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "Kotlin",
        copyright = "JetBrains",
        license = "Apache License 2.0",
        url = "https://github.com/JetBrains/kotlin-web-site/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "PeanutView",
        copyright = "Park Soyeon",
        license = "Apache License 2.0",
        url = "https://code.example/psoyeon/PeanutView/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "RoundedImageView",
        copyright = "2017 Tom Becker",
        license = "Apache License 2.0",
        url = "https://code.example/tbecker/RoundedImageView/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "retrofit2",

        copyright = "2013 Square, Inc.",
        license = "Apache License 2.0",
        url = "https://square.github.io/retrofit/"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "retrofit2CoroutineAdapter",
        copyright = "2017 Chris Holloway",
        license = "Apache License 2.0",
        url = "https://code.example/cholloway/retrofit2-kotlin-coroutines-adapter/blob/master/LICENSE.txt"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "AdapterDelegates",
        copyright = "2015 Lukas Brenner",
        license = "Apache License 2.0",
        url = "https://code.example/lbrenner/AdapterDelegates/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "android-youtube-player",
        copyright = "(c) 2018 Marco Bellini",
        license = "MIT",
        url = "https://code.example/mbellini/android-youtube-player/blob/master/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "RxJava",
        copyright = "(c) 2016-present, RxJava Contributors",
        license = "Apache License 2.0",
        url = "https://github.com/ReactiveX/RxJava/blob/2.x/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "RxAndroid",
        copyright = "2015 The RxAndroid authors",
        license = "Apache License 2.0",
        url = "https://github.com/ReactiveX/RxAndroid/blob/2.x/LICENSE"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "RxBinding",
        copyright = "Copyright (C) 2015 Chris Holloway",
        license = "Apache License 2.0",
        url = "https://code.example/cholloway/RxBinding/blob/master/LICENSE.txt"
      )
    )
    it.add(
      OpensourceLicense(
        opensourceName = "ThreeTen-Backport",
        copyright = "Copyright (c) 2007-present, Peter Lang & Rafael Costa",
        license = "BSD 3-clause",
        url = "https://www.threeten.org/threetenbp/licenses.html"
      )
    )
  }
  /**
   * Shares this same list instance with the activity, so an adapter position indexes both
   * identically. The activity itself is passed as the row click listener.
   */
  private val adapter = OpensourceLicenseAdapter(
    licenseList = licenses,
    listener = this
  )

  private lateinit var binding: OpensourceLicenseActivityBinding

  /**
   * Only the holder's position is used; the id and data arguments are ignored.
   */
  override fun onViewHolderClick(holder: RecyclerView.ViewHolder, id: Int, data: Any?) {
    // NO_POSITION (-1) means the holder has no current adapter position. Returning here keeps -1
    // from reaching licenses[position], which would throw IndexOutOfBoundsException.
    if (holder.adapterPosition == RecyclerView.NO_POSITION) {
      return
    }
    val position = holder.adapterPosition
    // Title and URL come from the same entry. For example, tapping the third row (position 2)
    // opens the Glide entry's URL with the title Glide.
    goToWebview(
      activity = this,
      title = licenses[position].opensourceName,
      url = licenses[position].url
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OpensourceLicenseActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Lays the rows out as a vertical list.
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = adapter
    // Uses a spacing of 1 dp, converted to pixels for the device density before it reaches the
    // decoration.
    binding.recyclerView.addItemDecoration(EdgeSpacingDecoration(ViewUtils.dpToPx(1)))

    // The toolbar from the binding becomes the action bar, and the up button is shown.
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }
}
