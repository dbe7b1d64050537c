/*
 * A NestedScrollView that reports the same two events as the list view in this package, driven by
 * onScrollChanged: an optional load-more listener is called when the view can no longer scroll
 * down, and an optional percentage listener gets the vertical scroll position on each change.
 */
package com.brabevex.parrotplayer.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ParrotScrollView: NestedScrollView {
    private var loadMoreListener: LoadMoreListener? = null
    private var percentageListener: PercentageListener? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun getScrollPercentage() : Float {
        val currentScroll = computeVerticalScrollOffset()
        // Bottom padding is added to the range, so for example offset 500, range 1200, padding 100
        // and extent 300 give 500·100/1000 = 50.
        val availableScroll = computeVerticalScrollRange() + paddingBottom - computeVerticalScrollExtent()
        return if (availableScroll != 0) (currentScroll * 100F) / availableScroll else 0F
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The base class is called first so NestedScrollView keeps its own handling of the scroll
        // change before the listeners run.
        super.onScrollChanged(l, t, oldl, oldt)

        // The load-more call repeats on each scroll change made while the bottom is reached.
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
}
