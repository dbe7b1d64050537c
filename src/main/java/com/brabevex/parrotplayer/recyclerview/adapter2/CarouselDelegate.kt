/*
 * Supplies the list adapter with rows for CarouselVideoListUiModel items. isForViewType claims the
 * item, onCreateViewHolder builds a CarouselViewHolder from the listitem_curation layout, and
 * onBindViewHolder hands the item to it. The single clickListener given to the constructor is
 * shared by every holder this delegate creates.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.CarouselVideoListUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.CarouselViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CarouselDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<CarouselVideoListUiModel, ParrotViewHolderItemType, CarouselViewHolder>() {
    /**
     * Claims an item by its runtime type alone; the position and the rest of the list play no
     * part.
     */
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is CarouselVideoListUiModel

    override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the XML layout params still apply.
        val view = inflater.inflate(R.layout.listitem_curation, parent, false)
        return CarouselViewHolder(view, clickListener)
    }

    /**
     * Payloads are not read, so every bind, partial or full, hands the whole item to bindCarousel.
     */
    override fun onBindViewHolder(
        item: CarouselVideoListUiModel,
        viewHolder: CarouselViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bindCarousel(item)
    }

}
