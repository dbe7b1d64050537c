/*
 * A plain view that fills a rectangle in a fixed colour across its full width, from the top edge
 * down to a height set by progress.
 */
package com.brabevex.parrotplayer.subtitle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class VerticalProgressView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

	private val paint = Paint().apply {
		color = 0xFF0099FF.toInt()
	}

	private val progressRect: Rect = Rect()

	override fun onDraw(canvas: Canvas?) {
		canvas?.drawRect(progressRect, paint)
	}

	fun setProgress(progress: Float) {
		// With height 200 and progress 0.25, bottom is 150. NaN makes roundToInt throw, so the
		// call returns without redrawing.
		val bottom = runCatching {
			(height - height * progress).roundToInt()
		}.getOrNull() ?: return

		progressRect.set(0, 0, width, bottom)

		invalidate()
	}
}
