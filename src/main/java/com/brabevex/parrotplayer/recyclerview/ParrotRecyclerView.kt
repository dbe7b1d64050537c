/*
 * A RecyclerView that, on each scroll, tells an optional load-more listener when the list can no
 * longer scroll down, and sends the vertical scroll position as a percentage to an optional
 * percentage listener; each listener is set through its setter, and setting null turns it off.
 */
package com.brabevex.parrotplayer.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ParrotRecyclerView: RecyclerView {
    private var loadMoreListener: LoadMoreListener? = null
    private var percentageListener: PercentageListener? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onScrolled(dx: Int, dy: Int) {

        // This fires on every onScrolled call made while the bottom is reached, so onLoadMore can
        // run several times for one load.
        if (loadMoreListener != null) { if (!canScrollVertically(1)) loadMoreListener?.onLoadMore() }

        percentageListener?.onPercentageChanged(getScrollPercentage())
    }

    fun setLoadMoreListener(listener: LoadMoreListener?) { loadMoreListener = listener }

    fun setPercentageListener(listener: PercentageListener?) { percentageListener = listener }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    interface PercentageListener {
        fun onPercentageChanged(percentage: Float)
    }

    fun getScrollPercentage(): Float {
        val currentScroll = computeVerticalScrollOffset()
        val availableScroll = computeVerticalScrollRange() - computeVerticalScrollExtent()
        // Range minus extent is how far the content can move; for example, offset 300, range 1300
        // and extent 400 give 300·100/900 ≈ 33.3, and content that fits on screen gives 0 instead
        // of dividing by zero.
        return if (availableScroll != 0) (currentScroll * 100F) / availableScroll else 0F
    }
}
