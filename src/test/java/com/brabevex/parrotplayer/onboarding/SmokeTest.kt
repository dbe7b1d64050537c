package com.brabevex.parrotplayer.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun main() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        for (id in listOf(R.id.menu_youtube, R.id.menu_storage, R.id.menu_home, R.id.menu_words, R.id.menu_menu)) {
            try {
                a.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                println("TAB ${a.resources.getResourceEntryName(id)}: " + texts(a.window.decorView).take(25))
            } catch (e: Throwable) { println("TAB FAIL $id"); e.printStackTrace(System.out) }
        }
    }
}
