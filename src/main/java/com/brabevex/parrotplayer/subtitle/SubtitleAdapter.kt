/*
 * Shows subtitle items in a RecyclerView. Each row is inflated from the subtitle list-item layout
 * into a SubtitleItemViewHolder, and every holder gets the same click listener. Binding looks up
 * the item by its position in the backing list.
 */
package com.brabevex.parrotplayer.subtitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.recyclerview.viewholder.SubtitleItemViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

class SubtitleAdapter(
	private val subtitleItemArrayList: ArrayList<SubtitleItem>,
	private val clickListener: ViewHolderClickListener
): RecyclerView.Adapter<SubtitleItemViewHolder>() {
	override fun getItemCount(): Int {
		return subtitleItemArrayList.size
	}

	override fun onBindViewHolder(holder: SubtitleItemViewHolder, position: Int) {
		val item = subtitleItemArrayList[position]
		holder.bind(item)
	}

	override fun onBindViewHolder(
		holder: SubtitleItemViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		// RecyclerView passes a non-empty payload list when a change was notified with a payload,
		// so only those parts are rebound through bindPayloads. An empty list means a full rebind,
		// the same as the two-argument overload.
		if (payloads.size > 0) {
			val item = subtitleItemArrayList[position]
			holder.bindPayloads(item, payloads)
		}
		else {
			val item = subtitleItemArrayList[position]
			holder.bind(item)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleItemViewHolder {
		return SubtitleItemViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.listitem_subtitle, parent, false), clickListener
		)
	}
}
