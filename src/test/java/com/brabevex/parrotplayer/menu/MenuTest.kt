/*
 * Covers the menu tab and the screens it leads to: sign-in and sign-out, theme, premium, FCM
 * config messages, licences, usage and debug data. Each test starts from freshInstall and launches
 * what it needs. Google sign-in is driven through the real sign-in screen, and the account
 * chooser's answer is faked with a result Intent. Screens the menu opens are checked through
 * openedBy or the next started Intent.
 */
package com.brabevex.parrotplayer.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.auth.AuthActivity
import com.brabevex.parrotplayer.auth.GoogleSignInActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.fcm.FcmService
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.settings.opensourcelicense.OpensourceLicenseActivity
import com.brabevex.parrotplayer.testing.freshInstall
import com.brabevex.parrotplayer.testing.idToken
import com.brabevex.parrotplayer.testing.launch
import com.brabevex.parrotplayer.testing.openedBy
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.testing.signIn
import com.brabevex.parrotplayer.testing.texts
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.WebviewActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import com.brabevex.parrotplayer.onboarding.UsageActivity
import com.brabevex.parrotplayer.debug.DebugDataActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.brabevex.parrotplayer.testing.openTab
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Before
    fun setUp() = freshInstall()

    /**
     * Launches the main screen and switches it to the menu tab.
     */
    private fun menuTab(): MainActivity = launch(MainActivity::class.java).also { it.openTab<MenuFragment>(R.id.menu_menu) }

    /**
     * All texts in the user header, in order.
     */
    private fun header(main: MainActivity) = texts(main.findViewById(R.id.userInfoLayout))

    @Test
    fun headerAndLogoutRowFollowSignIn() {
        val main = menuTab()
        // Signed out, the header shows only "Log in"; after signing in it shows the name and
        // email.
        assertEquals(listOf("Log in"), header(main))
        signIn("user-m", "Mina")
        settle()
        assertEquals(listOf("Mina", "user-m@mail.example"), header(main))
        assertTrue(texts(main.findViewById(R.id.menuLogout)).contains("Log out - Mina"))
    }

    @Test
    fun recreatedMenuTabIsOneBoundCopy() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().openTab<MenuFragment>(R.id.menu_menu)
        controller.recreate()
        settle()
        val main = controller.get()
        // Settles one step at a time, up to 40 times, until the menu tab is the main navigation
        // fragment again.
        repeat(40) { if (main.supportFragmentManager.primaryNavigationFragment !is MenuFragment) settle(1) }
        // Exactly one MenuFragment must exist after recreation, and its header must still be
        // bound.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is MenuFragment })
        assertEquals(listOf("Log in"), header(main))
    }

    /** Taps the sign-in screen's button; the screen it opens has asked the account chooser. */
    private fun openAccountChooser(): AuthActivity {
        val start = launch(GoogleSignInActivity::class.java)
        start.findViewById<View>(R.id.btnSignIn).performClick()
        return openedBy(start) as AuthActivity
    }

    /** Signs in as a user does: the sign-in screen's button, then the account chooser's answer. */
    private fun signInWithGoogle(uid: String, name: String): AuthActivity {
        val auth = openAccountChooser()
        // The chooser request is the next activity the auth screen started for a result; it gets
        // back RESULT_OK and an account built from idToken.
        val googleSignIn = shadowOf(auth).nextStartedActivityForResult
        shadowOf(auth).receiveResult(googleSignIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount(idToken(uid, name))))
        settle(10)
        return auth
    }

    @Test
    fun googleAccountFromSignInSignsTheAppInWithoutPremium() {
        // A Google sign-in sets the uid but does not grant premium, and the auth screen then
        // finishes.
        val auth = signInWithGoogle("user-g", "Gus")
        assertEquals("user-g", AuthRepository.getCurrentUid())
        assertFalse(SubtitlePrefs.isPremium())
        assertTrue(auth.isFinishing)
    }

    @Test
    fun cancelledAccountChooserLeavesTheUserSignedOut() {
        val auth = openAccountChooser()
        // A cancelled result with no data must leave no user signed in and still close the auth
        // screen.
        shadowOf(auth).receiveResult(shadowOf(auth).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertFalse(AuthRepository.isSignedIn())
        assertTrue(auth.isFinishing)
    }

    @Test
    fun logoutRowSignsTheUserOut() {
        signInWithGoogle("user-l", "Lou")
        val main = menuTab()
        assertEquals(listOf("Lou", "user-l@mail.example"), header(main))
        // Tapping the logout row clears the user, returns the header to "Log in" and hides the
        // row.
        main.findViewById<View>(R.id.menuLogout).performClick()
        settle(10)
        assertEquals(null, AuthRepository.getCurrentUser())
        assertEquals(listOf("Log in"), header(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.menuLogout).visibility)
    }

    @Test
    fun themeSwitchStoresDarkAndRecreatesTheScreenDark() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = controller.get()
        before.openTab<MenuFragment>(R.id.menu_menu)
        // The switch inside the theme row is the part that is tapped.
        before.findViewById<View>(R.id.menuTheme).findViewById<SwitchMaterial>(R.id.switchMaterial).performClick()
        settle()
        assertEquals("dark", SubtitlePrefs.getTheme())
        // The controller now holds a new activity instance, which has the dark theme.
        assertTrue(controller.get() !== before)
        assertEquals(R.style.DarkTheme, controller.get().themeResId)
    }

    @Test
    fun buyingWithoutBillingLeavesPremiumLocked() {
        signIn("user-p", "Pat")
        val premium = launch(PremiumActivity::class.java)
        settle(10)
        // Without billing, a tap on buy leaves premium off and the button disabled, reading "Not
        // supported".
        premium.findViewById<View>(R.id.btnBuy).performClick()
        settle(10)
        assertFalse(SubtitlePrefs.isPremium())
        assertEquals(listOf("Not supported"), texts(premium.findViewById(R.id.btnBuy)))
        assertFalse(premium.findViewById<View>(R.id.btnBuy).isEnabled)
    }

    @Test
    fun configStateMessageMarksRemoteConfigStale() {
        val service = Robolectric.setupService(FcmService::class.java)
        // A data message with CONFIG_STATE "1" must set the CONFIG_STALE flag in the common
        // preferences.
        service.onMessageReceived(RemoteMessage.Builder("topic").addData("CONFIG_STATE", "1").build())
        assertTrue(AppPreferences.commonPrefs.getBoolean("CONFIG_STALE", false))
    }

    @Test
    fun licenceRowOpensTheLicencePage() {
        val main = menuTab()
        main.findViewById<View>(R.id.menuLicense).performClick()
        settle()
        val licences = openedBy(main)
        assertTrue(licences is OpensourceLicenseActivity)
        val list = licences.findViewById<RecyclerView>(R.id.recyclerView)
        // The first licence row opens WebviewActivity with that licence's address in the "url"
        // extra.
        list.row(0).performClick()
        val page = shadowOf(licences).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        assertEquals("https://github.com/google/ExoPlayer/blob/release-v2/LICENSE", page.getStringExtra("url"))
        // Launching the web page from the same Intent must load exactly that address.
        val web = launch(WebviewActivity::class.java, page).findViewById<android.webkit.WebView>(R.id.webview)
        assertEquals(page.getStringExtra("url"), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun usageRowOpensTheGuideAndTheDebugScreenListsRemoteConfig() {
        val main = menuTab()
        main.findViewById<View>(R.id.menuUsage).performClick()
        settle()
        assertTrue(openedBy(main) is UsageActivity)
        // The debug screen must list the remote config's admin entry.
        assertTrue(launch(DebugDataActivity::class.java).texts().contains("RemoteConfig[admin]"))
    }
}
