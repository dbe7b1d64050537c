/*
 * Keeps a view lifted above a snackbar inside a CoordinatorLayout. The layout calls back whenever
 * the snackbar moves, the child is offset by the snackbar's visible height plus its bottom margin,
 * and it is moved back once the snackbar leaves.
 */
package com.brabevex.parrotplayer.reader

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.brabevex.parrotplayer.util2.translateY

class AboveSnackBarBehavior() : CoordinatorLayout.Behavior<View>() {

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a layout
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this()

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val lp = dependency.layoutParams as ViewGroup.MarginLayoutParams
        // This is the distance from the snackbar's top to the parent's bottom. With a parent
        // height of 1000, a snackbar y of 900 and a bottom margin of 16, the child ends at
        // translationY -116.
        val snackbarHeight = parent.height - dependency.y

        child.translationY = -(snackbarHeight + lp.bottomMargin)
        Log.d("dev.log", "onDependentViewChanged() "
                + "dependency.translationY:" + dependency.translationY + ", "
                + dependency.y + ",  me: " + child.y
                + ", parent.height - dependency.y: " + (parent.height - dependency.y)
        )
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        child.translateY(0f, 200)
    }
}
