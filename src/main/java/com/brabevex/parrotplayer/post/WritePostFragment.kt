/*
 * Collects a title and body, then creates the post through FSPost when the hosting activity calls
 * submitPost, showing a progress dialog meanwhile. On success it toasts, pushes the new post onto
 * PostEvent.postSubject and finishes the activity. On error it toasts the error message. In both
 * cases doFinally dismisses the dialog and hides the keyboard.
 */
package com.brabevex.parrotplayer.post

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.FragmentWritePostBinding
import com.brabevex.parrotplayer.cloud.FSPost
import com.brabevex.parrotplayer.util2.toast
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WritePostFragment : BaseFragment() {
    private val TAG = "PostFragment"

    private lateinit var binding: FragmentWritePostBinding

    private var progressDialog: ProgressDialog? = null

    private fun dismissProgressDialog() {
        progressDialog?.also {
            it.dismiss()
        }
        // Clearing the reference lets showProgressDialog build a fresh dialog on the next
        // submission.
        progressDialog = null
    }

    override val screenName: String get() = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWritePostBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        focusTitleInput()
    }

    fun submitPost() {
        val title = binding.inputTitle.text.toString()
        val body = binding.inputBody.text.toString()
        // Both fields must be non-blank, otherwise the call does nothing and shows no feedback. In
        // the zipped pair, first is the created post and the timer's value is discarded.
        if (isInputValid(title, body)) {
            (
                // the zip with the timer makes the result arrive no sooner than two seconds
                Singles.zip(
                    FSPost.createPost(title, body),
                    Single.timer(2, TimeUnit.SECONDS)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDialog() }
                    .doFinally { dismissProgressDialog(); (activity as? BaseActivity)?.hideKeyboard() }
                    .subscribe(
                        { toast(R.string.posting_done); PostEvent.postSubject.onNext(it.first); activity?.finish() },
                        { toast(it.localizedMessage) }
                    )
            ).autoDispose()
        }
    }

    private fun focusTitleInput() {
        // Posting to the view defers the focus request until the view has been attached.
        binding.inputTitle.post {
            binding.inputTitle.requestFocus()
        }
    }

    private fun showProgressDialog() {
        // This check keeps a second subscription from stacking another dialog on top of one
        // already showing.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setMessage(getString(R.string.progress_posting))
            progressDialog?.show()
        }
    }

    private fun isInputValid(title: String, body: String) =
        title.isNotBlank() && body.isNotBlank()
}
