package com.brabevex.parrotplayer.onboarding

import android.content.Intent
import com.brabevex.parrotplayer.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun splash() {
        val c = Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(); Thread.sleep(600); ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        println("NEXT: " + shadowOf(c.get()).nextStartedActivity)
    }

    @Test
    fun main() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        println("MAIN OK " + c.get().title)
    }
}
