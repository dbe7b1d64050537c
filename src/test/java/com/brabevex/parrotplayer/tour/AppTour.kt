/*
 * Walks the app's first launch screen by screen and prints what each one shows rather than
 * asserting anything. After each show, next takes the intent the current screen recorded and
 * starts that activity. A click on the tutorial's start button and on the first language row moves
 * the tour forward. show settles first and prints a title, taken from the first Toolbar in the
 * window or else the activity title, along with the visible texts. The tour starts its own YouTube
 * server and shuts it down in finally, even when a step throws.
 */
package com.brabevex.parrotplayer.tour

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.onboarding.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brabevex.parrotplayer.testing.all
import com.brabevex.parrotplayer.testing.openedBy
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.testing.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.youtube.YoutubeStandInServer

/**
 * The app's start, as its user meets it: `mvn -B test -Dtest=AppTour`. Starts the launcher
 * activity inside the app, follows each screen it opens (tutorial, language, main screen and its
 * five tabs) and prints what each shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppTour {
    private fun show(activity: Activity, label: String = activity.javaClass.simpleName) {
        settle()
        val toolbar = activity.window.decorView.all<Toolbar>().firstOrNull()
        val title = toolbar?.title ?: activity.title
        println("== $label | title: $title")
        // Newlines inside a text become spaces, so each screen prints on exactly two lines.
        println("   shows: ${activity.texts().joinToString(" | ") { it.replace('\n', ' ') }}")
    }

    private fun next(from: Activity): Activity =
        openedBy(from).also { println("-> opens ${it.javaClass.name.removePrefix("com.brabevex.parrotplayer")}") }

    @Test
    fun tour() {
        // Started here rather than through the shared lazy youtubeServer, so this test owns the
        // server and stops it.
        val server = YoutubeStandInServer().start()
        try {
            // Built directly rather than through launch, so the first settle runs inside show.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(splash)
            val tutorial = next(splash)
            show(tutorial)
            tutorial.findViewById<View>(R.id.start).performClick()
            val language = next(tutorial)
            show(language)
            val list = language.findViewById<RecyclerView>(R.id.recyclerView)
            // Tapping the first language row is what starts the main screen.
            list.row(0).performClick()
            val main = next(language)
            show(main, "MainActivity")
            val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            for (tab in listOf(R.id.menu_storage, R.id.menu_home, R.id.menu_words, R.id.menu_menu, R.id.menu_youtube)) {
                // Only show's five settle rounds pass before printing; unlike openTab, nothing
                // waits for the tab's fragment to appear.
                nav.selectedItemId = tab
                show(main, "MainActivity tab ${nav.menu.findItem(tab).title}")
            }
        } finally {
            server.shutdown()
        }
    }
}
