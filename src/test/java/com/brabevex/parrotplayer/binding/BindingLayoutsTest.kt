/*
 * Checks that every generated binding class in the source folder can inflate its layout. A real
 * activity's themed inflater is used, and each class is called by reflection through whichever
 * inflate form it has. Failures are collected instead of stopping at the first one, so one run
 * reports them all.
 */
package com.brabevex.parrotplayer.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.parrotplayer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingClassBindsItsOwnLayout() {
        // An activity's inflater, so that FragmentContainerViews can name their fragments.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create, so attributes in the layouts resolve against it.
        val context = controller.get().apply { setTheme(R.style.LightTheme) }
        controller.create()
        val inflater = context.layoutInflater
        // The path is relative to the test's working directory; the !! makes the test fail at once
        // if the folder is not found there.
        val names = File("src/main/java/com/brabevex/parrotplayer/binding").list()!!
            .map { it.removeSuffix(".java") }.sorted()
        val failures = names.mapNotNull { name ->
            val type = Class.forName("com.brabevex.parrotplayer.binding.$name")
            runCatching {
                // Classes without the three-argument form are inflated through the two-argument
                // form, with a parent.
                val three = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (three != null) three.invoke(null, inflater, FrameLayout(context), false)
                else type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            }
                .exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Comparing with "" makes a failure print every failing class, one per line.
        assertEquals("", failures.joinToString("\n"))
    }
}
