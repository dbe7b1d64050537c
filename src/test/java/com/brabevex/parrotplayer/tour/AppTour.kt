package com.brabevex.parrotplayer.tour

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.onboarding.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.youtube.YoutubeStandInServer
import java.util.concurrent.TimeUnit

/**
 * The app's start, as its user meets it: `mvn -B test -Dtest=AppTour`. Starts the launcher
 * activity inside the app, follows each screen it opens (tutorial, language, main screen and its
 * five tabs) and prints what each shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppTour {
    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(40)
        }
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun show(activity: Activity, label: String = activity.javaClass.simpleName) {
        settle()
        val toolbar = generateSequence(listOf(activity.window.decorView)) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<Toolbar>().firstOrNull()
        val title = toolbar?.title ?: activity.title
        println("== $label | title: $title")
        println("   shows: ${texts(activity.window.decorView).joinToString(" | ")}")
    }

    private fun <T : Activity> next(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: error("${from.javaClass.simpleName} opened no screen")
        println("-> opens ${intent.component?.shortClassName}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun tour() {
        val server = YoutubeStandInServer().start()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(splash)
            val tutorial = next<Activity>(splash)
            show(tutorial)
            tutorial.findViewById<View>(R.id.start).performClick()
            val language = next<Activity>(tutorial)
            show(language)
            val list = language.findViewById<RecyclerView>(R.id.recyclerView)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val main = next<Activity>(language)
            show(main, "MainActivity")
            val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            for (tab in listOf(R.id.menu_storage, R.id.menu_home, R.id.menu_words, R.id.menu_menu, R.id.menu_youtube)) {
                nav.selectedItemId = tab
                show(main, "MainActivity tab ${nav.menu.findItem(tab).title}")
            }
        } finally {
            server.shutdown()
        }
    }
}
