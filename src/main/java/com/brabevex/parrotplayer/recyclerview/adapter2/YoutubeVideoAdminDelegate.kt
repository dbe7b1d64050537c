/*
 * Supplies editable admin rows for YoutubeVideoAdminModel items. The row is inflated through the
 * generated YoutubeVideoAdminItemBinding rather than a layout id, which gives typed access to its
 * controls, and the holder receives only binding.root and the clickListener. The two radio
 * buttons, the delete button and the play button are wired here once per holder, and binding the
 * item's data is left to AdminVideoViewHolder.bind.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.binding.YoutubeVideoAdminItemBinding
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoAdminModel
import com.brabevex.parrotplayer.recyclerview.viewholder.AdminVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class YoutubeVideoAdminDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<YoutubeVideoAdminModel, ParrotViewHolderItemType, AdminVideoViewHolder>() {
    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is YoutubeVideoAdminModel

    /**
     * Payloads are not read; each bind passes the whole model.
     */
    override fun onBindViewHolder(
        item: YoutubeVideoAdminModel,
        viewHolder: AdminVideoViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AdminVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false so RecyclerView can attach binding.root itself, while parent still
        // supplies layout params.
        val binding = YoutubeVideoAdminItemBinding.inflate(inflater, parent, false)
        val holder = AdminVideoViewHolder(binding.root, clickListener)
        // All four controls report through onViewHolderClick with their own view id, so the listener
        // must tell radioActive, radioInActive, deleteButton and playButton apart by id.
        binding.radioActive.setOnClickListener {
            clickListener.onViewHolderClick(holder, it.id)
        }
        binding.radioInActive.setOnClickListener {
            clickListener.onViewHolderClick(holder, it.id)
        }
        binding.deleteButton.setOnClickListener {
            clickListener.onViewHolderClick(holder, it.id)
        }
        binding.playButton.setOnClickListener {
            clickListener.onViewHolderClick(holder, it.id)
        }
        return holder
    }

}
