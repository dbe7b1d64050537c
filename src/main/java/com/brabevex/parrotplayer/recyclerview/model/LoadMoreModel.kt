/*
 * A stateless list item that only reports the load-more view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

class LoadMoreModel: ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.LOADMORE
}
