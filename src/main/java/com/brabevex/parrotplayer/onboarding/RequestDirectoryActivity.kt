/*
 * Shows a screen with a single button that opens the directory chooser. The chooser starts at the
 * saved video folder, or at the external storage root when none is saved. Whatever the chooser
 * returns is handed back to the activity that started this one, and this screen then closes.
 */
package com.brabevex.parrotplayer.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.transition.Explode
import android.view.Window
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.RequestDirBinding
import com.brabevex.parrotplayer.directorychooser.DirectoryChooserActivity
import com.brabevex.parrotplayer.util.SubtitlePrefs

class RequestDirectoryActivity : BaseActivity() {
    private lateinit var binding: RequestDirBinding
    /**
     * Fixed code sent with the chooser request; onActivityResult never compares against it, so any
     * result that arrives is forwarded.
     */
    private val requestCode = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window) {
            // Window features must be requested before setContentView below, otherwise the
            // framework throws.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            enterTransition = Explode()
            exitTransition = Explode()
        }
        binding = RequestDirBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnChooseDirectory.setOnClickListener {
            openDirectoryChooser()
        }
    }

    // Passes the chooser's result straight back to the caller.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

    /**
     * savedDirPath 가 비어있다면 외장 메모리로 변경한다.
     */
    private fun openDirectoryChooser() {
        var savedDirPath = SubtitlePrefs.videoDir
        if (savedDirPath == "") {
            savedDirPath = Environment.getExternalStorageDirectory().absolutePath
        }
        startActivityForResult(Intent(this, DirectoryChooserActivity::class.java).apply {
            putExtra("path", savedDirPath)
        }, requestCode)
    }
}
