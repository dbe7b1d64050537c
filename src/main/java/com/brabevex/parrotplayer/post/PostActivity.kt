/*
 * Shows one post with its comments and lets the user add comments and delete their own comments or
 * post. The post travels as intent extras, written by start and read back by parsePostFromIntent,
 * and is handed to PostViewModel. LiveData observers registered in observeViewModel then edit the
 * shared list comments, which the adapter displays directly. Row 0 is the post, row 1 the divider,
 * and comment rows follow. Observers only fire once the activity is started, so the adapter from
 * setupRecyclerView exists by the time they run.
 */
package com.brabevex.parrotplayer.post

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.SessionStore
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.brabevex.parrotplayer.binding.PostActivityBinding
import com.brabevex.parrotplayer.network.model.Ret
import com.brabevex.parrotplayer.recyclerview.adapter2.commentDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.dividerCommentDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.postDelegate
import com.brabevex.parrotplayer.recyclerview.decoration.EdgeSpacingDecoration
import com.brabevex.parrotplayer.recyclerview.model.DividerStartCommentUiModel
import com.brabevex.parrotplayer.recyclerview.model.PostCommentUiModel
import com.brabevex.parrotplayer.recyclerview.model.PostUiModel
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.bindImageUri
import com.brabevex.parrotplayer.util2.gone
import com.brabevex.parrotplayer.util2.toast
import com.brabevex.parrotplayer.util2.visible

class PostActivity : BaseActivity() {

	private lateinit var binding: PostActivityBinding
	private var progressDialog: ProgressDialog? = null
	/**
	 * This same list object becomes the adapter's items in setupRecyclerView, so every change to
	 * it must be followed by a matching notify call.
	 */
	private val comments = arrayListOf<Any>()
	/**
	 * One instance is kept and found by equality. Its isLoading and showLoadBtn flags are changed
	 * in place, then the row is redrawn with notifyItemChanged.
	 */
	private val commentDivider = DividerStartCommentUiModel("Comments")
	private val viewModel: PostViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = PostActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		observeViewModel(intent)
		setupToolbar()
		loadUserThumb()
		setupRecyclerView()
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		val post = viewModel.currentPost
		// The delete menu is inflated only when the post's author id equals the signed-in user's
		// id.
		if (post?.authorId == AuthRepository.getCurrentUid()) {
			menuInflater.inflate(R.menu.menu_post, menu)
		}
		return super.onCreateOptionsMenu(menu)
	}

	/**
	 * Returns true for the delete item to consume the click. Other items go to the default
	 * handling.
	 */
	override fun onOptionsItemSelected(item: MenuItem) =
		if (item.itemId == R.id.action_delete) {
			confirmPostDeletion()
			true
		} else {
			super.onOptionsItemSelected(item)
		}

	private fun observeViewModel(intent: Intent?) {
		// finish() only schedules closing. The let block below is skipped for a null intent, so no
		// observer is registered.
		if (intent == null) {
			finish()
		}
		intent?.let {
			val post = parsePostFromIntent(it)
			viewModel.setPost(post)

			// Bind post info on the screen.
			viewModel.post.observe(this) {
				// Rebuilding from empty drops any comment rows already appended. Two rows are then
				// inserted, at 0 and 1.
				comments.clear()
				comments.add(post)
				comments.add(commentDivider)
				binding.recyclerView.adapter?.notifyItemRangeInserted(0, comments.size)
			}
			viewModel.deleteResult.observe(this) {
				dismissProgressDialog()
				hideKeyboard()
				// A successful post deletion closes the screen. An error only shows a toast.
				if (it is Ret.Success<*>) {
					finish()
				} else if (it is Ret.Error) {
					showTemporaryError()
				}
			}

			// Bind comments to recycler view. A kept view model already holds them, as after a
			// rotation.
			setDividerLoading()
			if (viewModel.comments.value == null) viewModel.loadComments(post.id)
			viewModel.comments.observe(this) { ret ->
				if (ret is Ret.Success<List<PostCommentUiModel>>) {
					appendComments(true, ret.data)
				} else if (ret is Ret.Error) {
					appendComments(false, null)
				}
			}
			viewModel.comment.observe(this) { ret ->
				if (ret is Ret.Success<PostCommentUiModel>) {
					onCommentPostedResult(true, ret.data)
				} else if (ret is Ret.Error) {
					onCommentPostedResult(false, null)
				}
			}
			// The value is the id of a deleted comment, which is then removed from the list.
			viewModel.postId.observe(this) { ret ->
				dismissProgressDialog()
				if (ret is Ret.Success<String>) {
					removeComment(ret.data)
				} else if (ret is Ret.Error) {
					showTemporaryError()
				}
			}
		}
	}

	private fun setupToolbar() {
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.title = ""
	}

	private fun setupRecyclerView() {
		val recyclerView = binding.recyclerView
		recyclerView.setHasFixedSize(true)
		recyclerView.addItemDecoration(
			EdgeSpacingDecoration(
				innerSpacing = ViewUtils.dpToPx(8),
				includeEdge = true,
				edgeSpacing = ViewUtils.dpToPx(16),
				sideSpacing = ViewUtils.dpToPx(16)
			)
		)
		// Disables the change animation, so divider updates through notifyItemChanged redraw in
		// place.
		recyclerView.itemAnimator?.changeDuration = 0L
		recyclerView.adapter = ListDelegationAdapter(
			postDelegate { },
			commentDelegate {
				// A comment row click opens a confirmation before that comment is deleted.
				confirmCommentDeletionDialog(it.id)
			},
			dividerCommentDelegate { }
		).apply {
			items = comments
		}
	}

	private fun loadUserThumb() {
		AuthRepository.getCurrentUser()?.photoUrl?.let {
			binding.thumb.bindImageUri(it)
		}
	}

	/**
	 * Missing extras become empty strings and a count of 0. The keys must match those written in
	 * start.
	 */
	private fun parsePostFromIntent(intent: Intent): PostUiModel {
		return PostUiModel(
			id = intent.getStringExtra("key_id") ?: "",
			authorName = intent.getStringExtra("key_author_name") ?: "",
			authorId = intent.getStringExtra("key_author_id") ?: "",
			authorThumb = intent.getStringExtra("key_author_thumb") ?: "",
			title = intent.getStringExtra("key_title") ?: "",
			body = intent.getStringExtra("key_body") ?: "",
			updatedAt = intent.getStringExtra("key_updatedat") ?: "",
			commentCount = intent.getLongExtra("key_comment_count", 0)
		)
	}

	/**
	 * Runs after each successful comment load. Setting the listener again replaces the earlier
	 * one.
	 */
	private fun setupSendButton() {
		ImageViewCompat.setImageTintList(binding.sendComment, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.PC10)))
		binding.sendComment.setOnClickListener {
			SessionStore.requireLogin(this, binding.sendComment) {
				val comment = binding.comment.text.toString()
				// Blank or whitespace-only text shows a hint and sends nothing.
				if (comment.isBlank()) {
					toast(R.string.leave_comment)
					return@requireLogin
				}
				// Swaps the send button for a progress indicator until onCommentPostedResult
				// restores it.
				toggleCommentInput()
				val post = viewModel.currentPost
				viewModel.sendComment(post?.id, comment)
			}
		}
	}

	private fun appendComments(isSuccess: Boolean, commentList: List<PostCommentUiModel>?) {
		if (isSuccess && commentList != null) {
			refreshDivider(false)
			comments.addAll(commentList)
			val adapter = binding.recyclerView.adapter
			// New rows start at the old size. For example, 2 rows plus 3 comments gives a start of
			// 2 and a count of 3.
			adapter?.notifyItemRangeInserted(comments.size - commentList.size, commentList.size)
			setupSendButton()
		} else {
			refreshDivider(true)
			binding.commentInputLayout.gone()
			showTemporaryError()
		}
	}

	private fun onCommentPostedResult(isSuccess: Boolean, comment: PostCommentUiModel?) {
		hideKeyboard()
		binding.sendComment.visible()
		binding.progressSendComment.gone()
		if (isSuccess && comment != null) {
			binding.comment.text.clear()
			comments.add(comment)
			// The new comment goes to the end of the list, and the list scrolls to that last
			// index.
			binding.recyclerView.adapter?.notifyDataSetChanged()
			binding.recyclerView.smoothScrollToPosition(comments.lastIndex)
		} else {
			showTemporaryError()
		}
	}

	private fun toggleCommentInput() {
		binding.sendComment.gone()
		binding.progressSendComment.visible()
	}

	private fun removeComment(commentId: String) {
		// The type check skips the post and divider rows. An unknown id leaves the list unchanged.
		val position = comments.indexOfFirst { it is PostCommentUiModel && it.id == commentId }
		if (position != -1) {
			comments.removeAt(position)
			binding.recyclerView.adapter?.notifyItemRemoved(position)
		}
	}

	private fun refreshDivider(isShowBtn: Boolean) {
		// Hide loading
		commentDivider.isLoading = false
		// True only after a failed load, so the divider offers a retry button.
		commentDivider.showLoadBtn = isShowBtn
		val position = comments.indexOfFirst { it == commentDivider }
		if (position != -1) {
			binding.recyclerView.adapter?.notifyItemChanged(position)
		}
	}

	private fun confirmCommentDeletionDialog(commentId: String) {
		val builder =
			AlertDialog.Builder(this)
				.setMessage(R.string.confirm_comment_deletion)
				.setPositiveButton(R.string.delete) { _, _ ->
					showProgressDialog()
					// The progress dialog stays until the postId observer dismisses it.
					viewModel.deleteComment(commentId)
				}
				.setNegativeButton(R.string.cancel) { dialog, _ ->
					dialog.dismiss()
				}
		builder.show()
	}

	private fun confirmPostDeletion() {
		val builder =
			AlertDialog.Builder(this)
				.setMessage(R.string.confirm_post_deletion)
				.setPositiveButton(R.string.delete) { _, _ ->
					deletePost()
				}
				.setNegativeButton(R.string.cancel) { dialog, _ ->
					dialog.dismiss()
				}
		builder.show()
	}

	private fun setDividerLoading() {
		// Show loading indicator
		commentDivider.isLoading = true
		val position = comments.indexOfFirst { it == commentDivider }
		if (position != -1) {
			binding.recyclerView.adapter?.notifyItemChanged(position)
		}
	}

	private fun deletePost() {
		val post = viewModel.currentPost
		if (post != null) {
			// Only the author may delete the post
			if (post.authorId != AuthRepository.getCurrentUid()) {
				return
			}
			showProgressDialog()
			viewModel.deletePost(post.id)
		}
	}

	private fun showProgressDialog() {
		// Only one dialog exists at a time. A call while one is showing does nothing, and comment
		// and post deletion share this dialog.
		if (progressDialog == null) {
			progressDialog = ProgressDialog(this)
			progressDialog?.setMessage(getString(R.string.progress_deleting))
			progressDialog?.show()
		}
	}

	private fun dismissProgressDialog() {
		progressDialog?.dismiss()
		// Clearing the field lets the next showProgressDialog create a fresh dialog.
		progressDialog = null
	}

	private fun showTemporaryError() {
		toast(R.string.temporary_error_retry)
	}

	companion object {
		fun start(activity: Activity?, post: PostUiModel) {
			// A null activity is ignored. The extra keys mirror those read in parsePostFromIntent.
			if (activity != null) {
				val intent = Intent(activity, PostActivity::class.java)
				intent.putExtra("key_id", post.id)
				intent.putExtra("key_author_thumb", post.authorThumb)
				intent.putExtra("key_author_id", post.authorId)
				intent.putExtra("key_author_name", post.authorName)
				intent.putExtra("key_title", post.title)
				intent.putExtra("key_body", post.body)
				intent.putExtra("key_updatedat", post.updatedAt)
				intent.putExtra("key_comment_count", post.commentCount)
				activity.startActivity(intent)
				activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
			}
		}
	}
}
