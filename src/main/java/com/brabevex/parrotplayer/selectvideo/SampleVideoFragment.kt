/*
 * Offers a bundled sample video and its subtitle as a locally playable item. When the view is
 * created it checks whether both sample files already exist and, if so, shows the playable item;
 * otherwise it shows a download panel. Tapping the panel checks that external storage is mounted
 * and that write permission is held, asking through the host activity if needed. It then copies
 * both raw resources to files and notifies the media scanner. After that it runs the progress,
 * collapse and fade animations, which end by showing the playable item. The binding set in
 * onCreateView is shared by every other method, so none may run before it.
 */
package com.brabevex.parrotplayer.selectvideo

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.GuideFragmentBinding
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util.getSampleFile
import com.brabevex.parrotplayer.util.goToLocalVideoPlayerActivity
import com.brabevex.parrotplayer.util.hasWriteStoragePermission
import com.brabevex.parrotplayer.util2.bindImageResource
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class SampleVideoFragment: Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: GuideFragmentBinding

    // Copies a raw resource to the given file and notifies the media scanner
    private fun copyRawResource(resId: Int, file: File) {

        // The stream is opened before the existence check, so both branches below close it.
        val inputStream: InputStream = resources.openRawResource(resId)
        val targetParentFolder = File(file.parent)
        if (targetParentFolder.exists().not()) {
            targetParentFolder.mkdirs()
        }
        if (file.exists().not()) {
            var fout: FileOutputStream? = null
            try {
                fout = FileOutputStream(file)
                // Copies in 1024-byte chunks and writes only the bytes actually read, so the last
                // short chunk is not padded; a 2500-byte resource is read as 1024, 1024 and 452
                // bytes, then -1 ends the loop.
                val buff = ByteArray(1024)
                var bytesRead = inputStream.read(buff, 0, buff.size)

                while (bytesRead != -1) {
                    fout.write(buff, 0, bytesRead)
                    bytesRead = inputStream.read(buff, 0, buff.size)
                }

                // The scanner is told only after the whole file is written, both by scanning the
                // folder and by broadcasting the file's URI.
                scanMediaFile(file.parentFile)
                broadcastMediaScan(Uri.fromFile(file))
            } catch (e: Exception) {
                // Failures are only logged, not rethrown, so the caller goes on to animate even if
                // the copy failed.
                Log.d("dev.user", "Setup::copyResources - " + e.message)
            } finally {
                inputStream.close()
                fout?.close()
            }
        } else {
            // An earlier copy is kept.
            inputStream.close()
        }
    }

    private fun broadcastMediaScan(uri: Uri) {
        // Does nothing once the fragment is detached and activity is null.
        activity?.let {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            it.sendBroadcast(intent)
        }
    }

    /**
     * Sets up the not-yet-copied state: sample labels are filled in and the playable item stays
     * hidden until the copy runs.
     */
    private fun setupSampleInfo() {
        binding.videoFileName.text = "[Sample]Obama's speech.mp4"
        binding.subtitleFileName.text = "[Sample]Obama's speech.srt"
        binding.sampleVideoItemTitle.text = "[Sample]Obama's speech"
        binding.sampleVideoItem.visibility = View.GONE

        binding.downloadingLayout.setOnClickListener {
            if(isExternalStorageMounted()){
                activity?.let {
                    // With permission the copy and animation start at once; otherwise the host,
                    // which must be a BaseActivity or the cast fails, gets request code 0 and a
                    // runnable that starts the same sequence.
                    if(hasWriteStoragePermission(it)) {
                        startDownloadAnimation()
                    } else {
                        (it as BaseActivity).apply {
                            requestPermissionWithCallback(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0, Runnable {
                                startDownloadAnimation()
                            })
                        }
                    }
                }
            } else {
                Toast.makeText(context, R.string.external_storage_not_mounted, Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Final state: the download panel is removed and tapping the item opens the player with both
     * files.
     */
    private fun showDownloadedSample(videoFile: File, subtitleFile: File) {
        binding.downloadingLayout.visibility = View.GONE
        binding.sampleVideoItemTitle.text = "[Sample]Obama's speech"
        binding.sampleVideoItem.visibility = View.VISIBLE
        binding.sampleVideoItem.setOnClickListener {
            activity?.goToLocalVideoPlayerActivity(videoFile, subtitleFile, false)
        }
    }

    private fun isExternalStorageMounted(): Boolean {
        return (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
    }

    /**
     * The video bar fills over 1300 ms, while the subtitle bar waits 300 ms and then fills in 560
     * ms, finishing at 860 ms. After the longer bar, the panel collapses over 400 ms and the cover
     * fades over 400 ms, about 2100 ms in all. The files are copied on this thread before any
     * animation starts.
     */
    private fun startDownloadAnimation() {
        binding.txtSampleFile.visibility = View.INVISIBLE
        binding.txtSampleSubtitle.visibility = View.INVISIBLE

        binding.videoProgress.progress = 0
        binding.videoProgress.max = 100
        binding.videoProgress.visibility = View.VISIBLE

        binding.subtitleProgress.progress = 0
        binding.subtitleProgress.max = 100
        binding.subtitleProgress.visibility = View.VISIBLE

        // Blocks further taps while the sequence runs.
        binding.btnSampleDownload.isClickable = false
        binding.btnSampleDownload.setTextColor(Color.WHITE)
        binding.btnSampleDownload.setBackgroundResource(R.drawable.shape_rectangle_cccccc_r2)

        val videoProgressAnimator = ValueAnimator.ofInt(100).apply {
            duration = 1300L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.videoProgress.progress = it.animatedValue as Int
            }
        }

        val subtitleProgressAnimator = ValueAnimator.ofInt(100).apply {
            duration = 560L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.subtitleProgress.progress = it.animatedValue as Int
            }
            startDelay = 300L
        }

        val videoFile = getSampleFile("[Sample]Obama's speech.mp4")
        copyRawResource(R.raw.sample_obama_speech_mp4, videoFile)

        val subtitleFile = getSampleFile("[Sample]Obama's speech.srt")
        copyRawResource(R.raw.sample_obama_speech_srt, subtitleFile)

        val progressAnimatorSet = AnimatorSet().apply {
            playTogether(videoProgressAnimator, subtitleProgressAnimator)
        }

        // Pixel distance the panel shrinks, used to turn height into a 0..1 ratio. With a 400 px
        // panel and a 240 px target, heightDiff is 160. At a height of 320 the ratio is 0.5, so
        // the cover alpha is 0.5.
        val heightDiff = binding.downloadingLayout.height.toFloat() - ViewUtils.dpToPx(80)
        binding.sampleVideoItem.visibility = View.VISIBLE

        val heightAnimator = ValueAnimator.ofInt(binding.downloadingLayout.height, ViewUtils.dpToPx(80)).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val height = (it.animatedValue as Int)

                binding.downloadingLayout.layoutParams.height = height
                binding.downloadingLayout.requestLayout()

                val animationRatio = (height - ViewUtils.dpToPx(80)) / heightDiff
                binding.cover.alpha = 1f - animationRatio

                // Hides the panel once it reaches the collapsed height, so the item beneath it
                // shows through.
                if(height == ViewUtils.dpToPx(80)) {
                    binding.downloadingLayout.visibility = View.INVISIBLE
                }
            }
        }

        // The cover and the sample item fade in opposite directions, so their alphas always sum to
        // 1.
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 400L
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.cover.alpha = (it.animatedValue as Float)
                binding.sampleVideoItem.alpha = 1f - binding.cover.alpha
            }
        }

        val animatorSet = AnimatorSet().apply {
            playSequentially(heightAnimator, alphaAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) { }

                // Wires the playable item's click to the files just copied.
                override fun onAnimationEnd(animation: Animator?) {
                    showDownloadedSample(videoFile, subtitleFile)
                }

                override fun onAnimationCancel(animation: Animator?) { }

                override fun onAnimationStart(animation: Animator?) {
                    binding.sampleVideoItem.visibility = View.VISIBLE
                    binding.cover.visibility = View.VISIBLE
                }

            })
        }

        // Runs the progress bars first and the collapse and fade afterwards.
        AnimatorSet().apply {
            playSequentially(progressAnimatorSet, animatorSet)
            start()
        }
    }

    /**
     * Null MIME types let the scanner infer the type from the extension; its callback rebroadcasts
     * the URI it returns.
     */
    private fun scanMediaFile(file: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            null
        ) { path, uri ->
            Log.d("dev.user","Scanned $path:")
            Log.d("dev.user","-> uri=$uri")
            broadcastMediaScan(uri)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = GuideFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.videoThumb.bindImageResource(R.drawable.obama_img)
        binding.downloadSampleVideoThumb.bindImageResource(R.drawable.obama_img)

        // These are the same names used for the copies, so this check matches what a download
        // writes.
        val videoFile = getSampleFile("[Sample]Obama's speech.mp4")
        val subtitleFile = getSampleFile("[Sample]Obama's speech.srt")

        // Both files must exist; if either is missing, the download panel is shown again.
        if(videoFile.exists() && subtitleFile.exists()) {
            showDownloadedSample(videoFile, subtitleFile)
        } else {
            setupSampleInfo()
        }
    }

}
