/*
 * Hosts the directory picker. On creation it asks SelectVideoViewModel to load video directories.
 * It then shows the usage screen when none are found, or the directory list when some are. A
 * tapped directory comes back through finishWithDirectory, which ends the activity with that
 * directory's absolute path as the result.
 */
package com.brabevex.parrotplayer.directorychooser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.DirectoryChooserActivityBinding
import com.brabevex.parrotplayer.onboarding.UsageFragment
import com.brabevex.parrotplayer.selectvideo.SelectVideoViewModel
import com.brabevex.parrotplayer.util.getExternalStorageDirs
import java.io.File

class DirectoryChooserActivity : BaseActivity() {

  /**
   * Lazy, so each fragment is built once and the same instance is reused on every emission.
   */
  private val usageFragment: UsageFragment by lazy { UsageFragment() }
  private val directoryListFragment: DirectoryListFragment by lazy { DirectoryListFragment() }

  private lateinit var videoViewModel: SelectVideoViewModel
  private lateinit var binding: DirectoryChooserActivityBinding

  private fun replaceFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    .replace(R.id.fragment_container, fragment)
    .commit()
  }

  /**
   * Returns the path under the extra key dir with RESULT_OK.
   */
  fun finishWithDirectory(file: File) {
    Intent().let {
      it.putExtra("dir", file.absolutePath)
      setResult(Activity.RESULT_OK, it)
    }
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DirectoryChooserActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    videoViewModel =
        ViewModelProvider(this)[SelectVideoViewModel::class.java]
    // The observer is registered before loadVideoDirs below, and a null list counts the same as an
    // empty one.
    videoViewModel.videoDirs.observe(this) { videoDirs ->
      if (videoDirs == null || videoDirs.isEmpty()) {
        replaceFragment(usageFragment)
      } else {
        replaceFragment(directoryListFragment)
        // This is called right after an asynchronous commit, possibly before the fragment has a
        // view. It works because the list and adapter exist from construction.
        directoryListFragment.updateVideoDirs(videoDirs)
      }
    }

    videoViewModel.loadVideoDirs(contentResolver, getExternalStorageDirs(this))
  }

}
