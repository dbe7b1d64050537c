/*
 * A draggable floating remote control that inflates its buttons into itself and handles touches
 * directly. A press that moves past the touch slop drags the whole view. A release near its start
 * goes to the stored click listener with the button under the finger. It also builds
 * scale-and-fade show and hide animators pivoting on its centre; the hide animator's listener sets
 * the view GONE when it ends uncancelled.
 */
package com.brabevex.parrotplayer

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabevex.parrotplayer.binding.FloatingActionButtonBinding
import com.brabevex.parrotplayer.util.ViewUtils
import kotlin.math.abs

class Remocon(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding: FloatingActionButtonBinding = FloatingActionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    //remocon
    private var startX = 0f
    private var startY = 0f
    /**
     * Raw screen coordinates are used because the view moves under the finger, which would shift
     * event.x and event.y with it.
     */
    private var startRawX = 0f
    private var startRawY = 0f
    /**
     * Minimum travel in pixels, scaled for the device, before a touch counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Holds the listener in place of the View's own, so clicks reach it only through
     * onTouchEvent's hit test.
     */
    private var clickListener: OnClickListener? = null

    private val animationDuration: Long = 300
    private val showAnimator = AnimatorSet()
    private val hideAnimator = AnimatorSet()

    init {
        // Show animator
        val showScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f)
        val showScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        val showAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        with(showAnimator) {
            duration = animationDuration
            // OvershootInterpolator carries the values past their end before settling, giving a
            // brief bounce.
            interpolator = OvershootInterpolator()
            playTogether(showScaleX, showScaleY, showAlpha)
        }

        // Hide animator
        val hideScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val hideScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        val hideAlpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        with(hideAnimator) {
            duration = animationDuration
            interpolator = OvershootInterpolator()
            addListener(RemoconAnimatorListener(this@Remocon))
            playTogether(hideScaleX, hideScaleY, hideAlpha)
        }
    }

    // Calculates & updates pivot in onSizeChanged.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Keeping the pivot centred makes the scale animations grow and shrink from the middle; a
        // 200 px wide view gets pivotX 100.
        pivotX = width / 2f
        pivotY = height / 2f
    }



    // Drags the view once the touch moves past the touch slop; otherwise a release
    // is delivered as a click on the button under the touch point.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x
                startY = y
                startRawX = event.rawX
                startRawY = event.rawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = startRawX - event.rawX
                val offsetY = startRawY - event.rawY

                if (abs(offsetX) > touchSlop || abs(offsetY) > touchSlop) {
                    // Example: startRawX 100 and rawX 130 give offsetX -30, so x becomes startX
                    // plus 30. Until either offset exceeds the slop, the view stays put. Then it
                    // jumps to the full offset.
                    x = startX - offsetX
                    y = startY - offsetY
                }
                true
            }
            MotionEvent.ACTION_UP -> {
                if (clickListener == null) {
                    return false
                }

                val offsetX = startRawX - event.rawX
                val offsetY = startRawY - event.rawY
                // This is the same slop test as in ACTION_MOVE, so a release that dragged the view
                // is never treated as a click.
                val touchMoved = abs(offsetX) > touchSlop || abs(offsetY) > touchSlop

                if (touchMoved) {
                    return false
                }
                when {
                    // event.x and event.y are local to this view. If button areas overlap, the
                    // first matching button wins. A release outside all of them does nothing.
                    ViewUtils.isPointInside(binding.btnRepeat, event.x, event.y) ->
                        clickListener?.onClick(binding.btnRepeat)
                    ViewUtils.isPointInside(binding.btnAutoScroll, event.x, event.y) ->
                        clickListener?.onClick(binding.btnAutoScroll)
                    ViewUtils.isPointInside(binding.btnNext, event.x, event.y) ->
                        clickListener?.onClick(binding.btnNext)
                    ViewUtils.isPointInside(binding.btnPrev, event.x, event.y) ->
                        clickListener?.onClick(binding.btnPrev)
                    ViewUtils.isPointInside(binding.btnSpeedUp, event.x, event.y) ->
                        clickListener?.onClick(binding.btnSpeedUp)
                    ViewUtils.isPointInside(binding.btnSpeedDown, event.x, event.y) ->
                        clickListener?.onClick(binding.btnSpeedDown)
                    ViewUtils.isPointInside(binding.center, event.x, event.y) ->
                        clickListener?.onClick(binding.center)

                }

                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                false
            }
            else -> {
                super.onTouchEvent(event)
            }
        }
    }


    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
