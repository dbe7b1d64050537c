package com.brabevex.parrotplayer.subtitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.recyclerview.viewholder.SubtitleViewHolder2
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

class SubtitleAdapter(
	private val subtitleItemArrayList: ArrayList<SubtitleItem>,
	private val clickListener: ViewHolderClickListener
): RecyclerView.Adapter<SubtitleViewHolder2>() {
	override fun getItemCount(): Int {
		return subtitleItemArrayList.size
	}

	override fun onBindViewHolder(holder: SubtitleViewHolder2, position: Int) {
		val item = subtitleItemArrayList[position]
		holder.bind(item)
	}

	override fun onBindViewHolder(
		holder: SubtitleViewHolder2,
		position: Int,
		payloads: MutableList<Any>
	) {
		// RecyclerView passes an empty payload list when a full rebind is needed. Otherwise only
		// the changed parts go to bindPayloads.
		if (payloads.size > 0) {
			val item = subtitleItemArrayList[position]
			holder.bindPayloads(item, payloads)
		}
		else {
			val item = subtitleItemArrayList[position]
			holder.bind(item)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder2 {
		return SubtitleViewHolder2(
			LayoutInflater.from(parent.context).inflate(R.layout.listitem_subtitle, parent, false), clickListener
		)
	}
}
