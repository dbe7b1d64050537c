/*
 * Builds the adapter that draws every ParrotViewHolderItemType row in the app's mixed lists by
 * passing each row to one of a fixed set of delegates. At construction it registers eighteen
 * delegates with the library's delegates manager and then stores the supplied list. Sixteen
 * delegates share the same click listener, the load-more delegate gets nothing, and the YouTube
 * input delegate gets the optional text callback. When the RecyclerView asks for a view type, the
 * manager walks the delegates in registration order and picks the first one whose isForViewType
 * accepts the item. Creating and binding that row then go to the same delegate.
 */
package com.brabevex.parrotplayer.recyclerview.adapter

import com.brabevex.parrotplayer.recyclerview.adapter2.CarouselDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.LoadMoreDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.LocalSmallVideoDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.LocalVideoDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.LocalVideoLoadControlDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.LoginAndConnectYoutubeDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.ReaderSubtitleDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.ReaderThumbDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.SubtitleDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.TrackDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.TwoLocalVideoDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.TwoYoutubeVideoDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.VideoDirDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.WordHistoryDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.YoutubeInputDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.YoutubeSmallVideoDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.YoutubeVideoAdminDelegate
import com.brabevex.parrotplayer.recyclerview.adapter2.YoutubeVideoDelegate
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The list reference goes straight to the inherited items property. Later replacements go through
 * that property too, and the base adapter does not notify the RecyclerView on assignment, so
 * callers must call a notify method themselves.
 */
class ParrotItemAdapter(
    items: List<ParrotViewHolderItemType>,
    viewHolderClickListener : ViewHolderClickListener,
    inputCallback: ((String) -> Unit)? = null
) : ListDelegationAdapter<List<ParrotViewHolderItemType>>(){
    /**
     * Each addDelegate call without an explicit type takes the next free view type number, so the
     * order here fixes the numeric view types. Reordering changes those numbers, and it also
     * changes which delegate wins wherever one item could pass two delegates' checks.
     */
    init {
        delegatesManager.addDelegate(LoginAndConnectYoutubeDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(VideoDirDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(TrackDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(SubtitleDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(LocalVideoDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(YoutubeSmallVideoDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(LocalVideoLoadControlDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(LocalSmallVideoDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(YoutubeVideoDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(YoutubeVideoAdminDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(CarouselDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(TwoYoutubeVideoDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(TwoLocalVideoDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(ReaderSubtitleDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(ReaderThumbDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(WordHistoryDelegate(viewHolderClickListener))
        delegatesManager.addDelegate(LoadMoreDelegate())
        // inputCallback defaults to null, so an adapter built without one still registers the
        // YouTube input delegate, with a null callback.
        delegatesManager.addDelegate(YoutubeInputDelegate(inputCallback))
        // The items are assigned only after every delegate exists. No notify call is needed
        // because the adapter cannot be attached to a RecyclerView while its constructor is still
        // running.
        this.items = items
    }
}
