/*
 * Asks for read access to external storage as soon as the screen opens and again each time the
 * button is tapped, finishing with RESULT_OK once the grant comes back; on denial the screen stays
 * open for another try.
 */
package com.brabevex.parrotplayer.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.transition.Explode
import android.view.Window
import androidx.core.app.ActivityCompat
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.RequestPermBinding

class RequestPermActivity : BaseActivity() {
    private lateinit var binding: RequestPermBinding
    private var requestCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window) {
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            enterTransition = Explode()
            exitTransition = Explode()
        }
        binding = RequestPermBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRequestPerm.setOnClickListener {
            requestStoragePermission()
        }
        requestStoragePermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers to this screen's own request, code 0, are considered.
        if (requestCode != this.requestCode) return
        // An empty result array, as with an interrupted request, counts as not granted; only the
        // first entry is read because exactly one permission is requested.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
    }
}
