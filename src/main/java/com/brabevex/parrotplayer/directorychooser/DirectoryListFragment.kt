/*
 * Shows video directories in a RecyclerView and forwards a tapped one to the host
 * DirectoryChooserActivity. The backing list and adapter are created at construction, so
 * updateVideoDirs can fill them before any view exists. Later, onViewCreated attaches that same
 * adapter to the RecyclerView.
 */
package com.brabevex.parrotplayer.directorychooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.binding.DirectoryChooserFragmentBinding
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.decoration.EdgeSpacingDecoration
import com.brabevex.parrotplayer.recyclerview.model.VideoDir
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.ViewUtils

class DirectoryListFragment : Fragment(), ViewHolderClickListener {

  /**
   * Built over the videoDirs list itself, so the adapter shows whatever that list holds after a
   * notify.
   */
  private val adapter: ParrotItemAdapter
  private val videoDirs: ArrayList<VideoDir>

  private lateinit var binding: DirectoryChooserFragmentBinding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = DirectoryChooserFragmentBinding.inflate(layoutInflater)
    return binding.root
  }

  init {
    videoDirs = ArrayList()
    adapter = ParrotItemAdapter(videoDirs, this)
  }

  /**
   * Copies the entries into the existing list instead of replacing the reference, because the
   * adapter keeps the original list. For example, passing three directories leaves videoDirs
   * holding exactly those three.
   */
  fun updateVideoDirs(videoDirList: ArrayList<VideoDir>) {
    videoDirs.clear()
    videoDirs.addAll(videoDirList)
    adapter.notifyDataSetChanged()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.addItemDecoration(EdgeSpacingDecoration(ViewUtils.dpToPx(8), true, ViewUtils.dpToPx(16)))
    binding.recyclerView.adapter = adapter
  }

  /**
   * Looks the directory up by the holder's adapter position rather than by pos or data.
   */
  override fun onViewHolderClick(holder: RecyclerView.ViewHolder, pos: Int, data: Any?) {
    // A host other than DirectoryChooserActivity leaves the click without effect.
    (activity as? DirectoryChooserActivity)?.finishWithDirectory(videoDirs[holder.adapterPosition].dir)
  }

}
