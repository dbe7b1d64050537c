/*
 * Holds small view helpers used across screens. It has Glide image loaders, parsing of subtitle
 * timing text into SubtitleItem millisecond values, alpha and translation animations, theme
 * attribute lookups, and visibility and toast shortcuts. It also has click helpers that wait 130
 * ms before running a callback on the main thread. The click helpers pass their subscriptions to a
 * BaseActivity through addDisposable, so releasing them depends on that activity's disposables.
 */
package com.brabevex.parrotplayer.util2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.BaseFragment
import com.bumptech.glide.Glide
import com.brabevex.parrotplayer.network.model.Text
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem

import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds a 200 ms drawable cross-fade with cross-fading turned on, for use in Glide transitions.
 */
val crossFadeFactory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(200)
    .setCrossFadeEnabled(true)
    .build()

/**
 * The four bind helpers differ only in the source that Glide loads. Each ties the request to this
 * view through Glide.with(view), center-crops the image and shows black until the image arrives.
 */
fun ImageView.bindImageResource(@DrawableRes res: Int) {
    Glide.with(this)
        .load(res)
        .centerCrop()
        .placeholder(android.R.color.black)
        .into(this)
}


fun ImageView.bindImageUri(uri: Uri) {
    Glide.with(this)
        .load(uri)
        .centerCrop()
        .placeholder(android.R.color.black)
        .into(this)
}

fun ImageView.bindImageFile(file: File) {
    Glide.with(this)
        .load(file)
        .centerCrop()
        .placeholder(android.R.color.black)
        .into(this)

}

fun ImageView.bindImageUrl(url: String) {
    Glide.with(this)
        .load(url)
        .centerCrop()
        .placeholder(android.R.color.black)
        .into(this)
}

/**
 * Reads "seconds.fraction" text into milliseconds: "12.5" gives 12500 and "1.234" gives 1234.
 * An empty string gives 0.
 */
fun parseTimeMillis(time: String): Long {
    return try {
        if (time == "") {
            0L
        } else {
            // Splitting a non-empty string yields at least one part, so times[0] exists. Parts
            // after the second are ignored, so "1.2.3" gives 1200.
            val times = time.split(".")
            // The fraction is padded or cut to three digits so it reads as milliseconds: "3.05"
            // becomes "050" and gives 3050, and "3.1234" becomes "123" and gives 3123. With no
            // fraction, 0 is added.
            times[0].toLong() * 1000 + (times.getOrNull(1)?.padEnd(3, '0')?.take(3) ?: "0").toLong()
        }
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().log("failed to convertTimeInLong " + time)
        FirebaseCrashlytics.getInstance().recordException(e)
        0L
    }
}

/**
 * The item gets start and start plus duration in milliseconds: start "2.5" and dur "1.25" give
 * 2500 and 3750. A null start or dur counts as 0.
 */
fun toSubtitleItem(index: Int, text: Text) =
    parseTimeMillis(text.start.orEmpty()).let { start ->
        SubtitleItem(
            index,
            text.getText(),
            false,
            start,
            (start + parseTimeMillis(text.dur.orEmpty())),
            null
        )
    }

/**
 * The view is made visible before the animation runs. The animation goes from the current alpha to
 * 1, so a view already at alpha 1 shows no change.
 */
fun View.fadeIn(duration: Long) {
    visibility = View.VISIBLE
    ObjectAnimator.ofFloat(this, "alpha", 1f).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
    }.start()
}

/**
 * 알파값을 0으로 변경한다.
 */
fun View.fadeOut(duration: Long) {
    // A view that is already invisible or gone is left as it is, with no animation and no
    // listener.
    if (visibility != View.VISIBLE) return

    ObjectAnimator.ofFloat(this, "alpha", 0f).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                visibility = View.GONE
            }

            // A cancelled fade also ends as GONE, so an interrupted fade never leaves the view
            // visible and half faded.
            override fun onAnimationCancel(animator: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationStart(animator: Animator) {}
        })
    }.start()
}

@ColorInt
fun Context.getThemeColor(@AttrRes themeAttrId: Int): Int {
    // Reads the attribute from the current theme, and uses transparent when it is unset. The
    // TypedArray is recycled only after the color has been read.
    return obtainStyledAttributes(intArrayOf(themeAttrId)).run {
        getColor(0, Color.TRANSPARENT)
            .also { recycle() }
    }
}

fun <T : View> T.gone() {
    this.visibility = View.GONE
}

fun View.onClickWithRipple(activity: BaseActivity, callback: () -> Unit) {
    // Each click is delayed 130 ms on RxJava's default computation scheduler and then moved to the
    // main thread to run callback.
    activity.addDisposable(
        this.clicks()
            .delay(130, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { callback() }
    )
}

/**
 * Does nothing when activity is null or not a BaseActivity.
 */
fun View.onClickWithRippleInFragment(fragment: BaseFragment, callback: () -> Unit) {
    (fragment.activity as? BaseActivity)?.let { activity ->
        onClickWithRipple(activity, callback)
    }
}

@ColorInt
fun Context.getThemeAttrValue(@AttrRes themeAttrId: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references to the final value. If the attribute is missing, data keeps
    // its default of 0.
    theme.resolveAttribute(themeAttrId, typedValue, true)
    return typedValue.data
}

/**
 * Blank text such as "  " maps to GONE, the same as null.
 */
fun String?.visibilityIfNotBlank(): Int =
    if (this.isNullOrBlank())
        View.GONE
    else
        View.VISIBLE

fun Context.toast(@StringRes messageResId: Int) {
    Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
}

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(@StringRes messageResId: Int) {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: CharSequence) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun View.translateY(translationY: Float, duration: Long) {
    // translationY is an absolute offset from the layout position, not a change from the current
    // one, and the animation starts from the current offset.
    ObjectAnimator.ofFloat(this, "translationY", translationY).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
    }.start()
}

fun <T : View> T.visible() {
    this.visibility = View.VISIBLE
}

/**
 * @param isVisible If true View will be visible otherwise View will be gone
 */
inline fun <T : View> T.visibleOrGone(isVisible: Boolean, noinline block: ((T) -> Unit)? = null) {
    // block runs only when the view is shown, after its visibility has been set.
    if (isVisible) {
        this.visibility = View.VISIBLE
        block?.invoke(this)
    } else {
        this.visibility = View.GONE
    }
}
