/*
 * Holds the shared helpers for the Robolectric screen tests. settle advances the main looper's
 * clock and real time together. launch and openedBy start activities from a class or from the last
 * recorded start intent. layOut and row force a RecyclerView to build its rows, and texts collects
 * what the visible views say. freshInstall and signIn reset or set the process-wide app state.
 * Most helpers end with settle, so that work posted by the code under test has run before a test
 * asserts. row and openTab add further single rounds when one pass is not enough.
 */
package com.brabevex.parrotplayer.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Lets posted work, Rx timers and background threads finish, as time passing would. */
fun settle(rounds: Int = 5) = repeat(rounds) {
    // Each round moves the main looper's clock on by 200 ms and runs the messages due in that
    // window. It then sleeps 40 ms so background threads make progress. Five rounds give 1 s of
    // looper time and 200 ms of real sleep.
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    Thread.sleep(40)
}

/** The texts of the visible views under [view], in layout order. */
fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    // A view that is INVISIBLE or GONE drops its whole subtree, because the recursion stops here.
    if (view.visibility != View.VISIBLE) return out
    // Buttons and other TextView subclasses are collected too; blank texts are skipped.
    if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    return out
}

/**
 * Starts from the decor view, so the toolbar's texts are included along with the content.
 */
fun Activity.texts() = texts(window.decorView)

/** The screen [from] opened last, started the way Android would. */
fun openedBy(from: Activity): Activity {
    // Each call takes one recorded intent off Robolectric's queue, so a second call returns the
    // next screen. It fails with the opener's name when the queue is empty.
    val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} opened no screen")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return launch(type, intent)
}

/** Starts a screen as Android does; its enter animation need not end before it may finish. */
fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get().also { settle() }

/** Lays a list out so that its rows exist, as a screen would. */
fun RecyclerView.layOut(): RecyclerView = apply {
    // Fixed 1080 × 4000 px bounds with no parent. Rows below 4000 px only exist after row scrolls
    // to them.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/** The texts of every row of the list, in order. */
fun RecyclerView.rowTexts(): List<String> = (0 until adapter!!.itemCount).flatMap { texts(row(it)) }

/**
 * Scrolls to the position and lays the list out again. If no holder is bound there, one settle
 * round applies pending adapter changes before a second try. If that also fails, it reports the
 * item count, the laid-out children and the attach and shown state.
 */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    layOut()
    findViewHolderForAdapterPosition(position)?.let { return it.itemView }
    // Pending item changes are applied by the next layout pass.
    settle(1)
    return layOut().findViewHolderForAdapterPosition(position)?.itemView
        ?: error("no row $position of ${adapter?.itemCount}; ${childCount} laid out, attached=$isAttachedToWindow, shown=$isShown")
}

/**
 * The app keeps process-wide state in objects (preferences, session, sign-in), which outlive one
 * test inside Robolectric's shared class loader; this starts each test as a fresh install.
 */
fun freshInstall() {
    // commit writes synchronously, so the cleared values are in place before the test's first
    // step.
    com.brabevex.parrotplayer.util.AppPreferences.commonPrefs.edit().clear().commit()
    com.brabevex.parrotplayer.util.AppPreferences.billingPrefs.edit().clear().commit()
    com.brabevex.parrotplayer.auth.SessionStore.clearSessionData()
    // The shown steps leave the Room database untouched; tests that need an empty word table clear
    // it themselves.
    com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
}

/** One YouTube stand-in server for the whole test run, started before the app's API clients. */
val youtubeServer: standin.youtube.YoutubeStandInServer by lazy { standin.youtube.YoutubeStandInServer().start() }

/** The views of type [T] under [view], depth first. */
inline fun <reified T : View> View.all(): List<T> = descendants().filterIsInstance<T>()

/**
 * The list includes the view itself first and then each child's subtree in order. Unlike texts, it
 * keeps hidden views.
 */
fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

/** A Google ID token whose claims name the account [uid] / [name]. */
fun idToken(uid: String, name: String): String {
    // Each JWT part is Base64url without padding or line breaks. The header sets alg to none, and
    // the third part is the literal sig.
    fun part(json: String) = android.util.Base64.encodeToString(json.toByteArray(),
        android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
    return part("""{"alg":"none"}""") + "." +
        part("""{"sub":"$uid","name":"$name","email":"$uid@mail.example","picture":"https://img.example/$uid.png"}""") + ".sig"
}

/** Signs a Google account in through the app's own sign-in path (an ID token with its claims). */
fun signIn(uid: String, name: String) {
    // The returned task is dropped, so nothing here waits for the sign-in to finish.
    com.google.firebase.auth.FirebaseAuth.getInstance()
        .signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(idToken(uid, name), null))
}

/**
 * Grants both storage permissions to the Robolectric application, so the app's permission checks
 * see them as granted.
 */
fun grantStorage() = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
    .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Picks a bottom tab and waits until the main screen shows its fragment [T] (the switch is
 * debounced on a background scheduler, so its timing varies).
 */
inline fun <reified T : androidx.fragment.app.Fragment> com.brabevex.parrotplayer.MainActivity.openTab(id: Int): T {
    // Setting selectedItemId runs the navigation listener as a tap would.
    findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.brabevex.parrotplayer.R.id.bottomNavigation).selectedItemId = id
    settle()
    // Up to 40 further single rounds, 8 s of looper time and 1.6 s of sleep, are added until the
    // primary navigation fragment is a T. The loop still counts to 40 but stops settling once the
    // fragment matches.
    repeat(40) { if (supportFragmentManager.primaryNavigationFragment !is T) settle(1) }
    // Throws if the fragment never became a T, and also when it is null.
    return supportFragmentManager.primaryNavigationFragment as T
}
