/*
 * Wraps Firebase Auth for the app: it tracks whether a user is signed in, signs in with a Google
 * account and signs out. signInWithGoogle is one Single chain: the Google ID token becomes a
 * Firebase credential, the sign-in result triggers a query for the user's premium orders, and the
 * first order found is mapped to an OrderModel. Two subjects carry state to observers.
 * signedInState holds the current signed-in flag, fed by a Firebase auth listener, while
 * signInChanges emits true once a Google sign-in and its order lookup have both succeeded. signOut
 * revokes Google access first and clears local data only if that succeeds.
 */
package com.brabevex.parrotplayer.auth

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.cloud.OrderModel
import com.brabevex.parrotplayer.cloud.OrderRepository
import com.brabevex.parrotplayer.cloud.toOrderModel
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.clear
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object AuthRepository {

    /**
     * Seeded with the state at the first access of this object; later values come from
     * AuthStateObserver, and a new subscriber gets the latest value at once.
     */
    private val signedInState = BehaviorSubject.createDefault(isSignedIn())
    fun getSignedInState() = signedInState

    /**
     * Unlike signedInState it holds no value, so subscribers see only emissions made after they
     * subscribe.
     */
    private val signInChanges = PublishSubject.create<Boolean>()
    fun getSignInChanges() = signInChanges


    /**
     * Runs after the fields above are initialised, so AuthStateObserver can push into
     * signedInState.
     */
    init {
        FirebaseAuth.getInstance().addAuthStateListener(AuthStateObserver)
    }

    private object AuthStateObserver : FirebaseAuth.AuthStateListener {
        override fun onAuthStateChanged(auth: FirebaseAuth) {
            getSignedInState().onNext(isSignedIn())
        }
    }

    fun getCurrentUid(): String? {
        return FirebaseAuth.getInstance().currentUser?.uid
    }

    fun getCurrentUser() : FirebaseUser? = FirebaseAuth.getInstance().currentUser

    // Disconnects the Google account, then clears the local session on success
    fun signOut(context: Context) {
        val auth = FirebaseAuth.getInstance()
        // With no Firebase user there is nothing to revoke, so the call does nothing.
        if (auth.currentUser == null) {
            return
        }
        val options = buildSignInOptions(context)
        // Local clean-up is not done here; it waits for SignOutListener to learn whether
        // revocation worked.
        GoogleSignIn.getClient(context, options).revokeAccess()
                .addOnCompleteListener(SignOutListener)
    }

    private object SignOutListener : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            // Firebase sign-out, session data and billing preferences are cleared only after
            // revocation succeeds; on failure the user stays signed in locally and only a log line
            // is kept.
            if (task.isSuccessful) {
                FirebaseCrashlytics.getInstance().setUserId("")
                FirebaseAuth.getInstance().signOut()
                SessionStore.clearSessionData()
                AppPreferences.billingPrefs.clear()

            } else {
                FirebaseCrashlytics.getInstance().log("Failed to disconnect an user's google account from the ParrotPlayer")
            }
        }
    }

    private fun buildSignInOptions(context: Context): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
    }

    fun isSignedIn(): Boolean {
        return FirebaseAuth.getInstance().currentUser != null
    }

    // Signs in to Firebase, then loads the user's first premium order (null if none)
    fun signInWithGoogle(acct: GoogleSignInAccount): Single<OrderModel?> {
        return signInToFirebase(acct)
                .flatMap(PremiumQueryMapper)
                .map(PremiumOrderMapper)
    }

    private fun signInToFirebase(acct: GoogleSignInAccount): Single<AuthResult> {
        return Single.create(GoogleCredentialSingle(acct))
    }

    private object PremiumQueryMapper : Function<AuthResult, SingleSource<out List<DocumentSnapshot>>> {
        override fun apply(it: AuthResult): SingleSource<out List<DocumentSnapshot>> = OrderRepository.fetchOrders(getCurrentUid(), "premium")
    }

    private object PremiumOrderMapper : Function<List<DocumentSnapshot>, OrderModel?> {
        override fun apply(it: List<DocumentSnapshot>): OrderModel? {
            // Emits before mapping, so signInChanges fires even when the user has no premium
            // order.
            getSignInChanges().onNext(true)
            // An empty result gives null; with several documents only the first is used.
            return it.firstOrNull()?.toOrderModel()
        }
    }

    private class GoogleCredentialSingle(private val acct: GoogleSignInAccount) : SingleOnSubscribe<AuthResult> {
        override fun subscribe(emitter: SingleEmitter<AuthResult>) {
            // Uses the ID token requested through requestIdToken at sign-in; the access token
            // argument is null.
            val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
            // The Task callbacks are bridged to the emitter: success completes the Single with the
            // AuthResult, and failure ends it with the exception.
            FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnSuccessListener(SignInSuccessListener(emitter))
                    .addOnFailureListener(SignInFailureListener(emitter))
        }


        private class SignInSuccessListener(private val emitter: SingleEmitter<AuthResult>) : OnSuccessListener<AuthResult> {
            override fun onSuccess(result: AuthResult) {
                emitter.onSuccess(result)
            }
        }

        private class SignInFailureListener(private val emitter: SingleEmitter<AuthResult>) : OnFailureListener {
            override fun onFailure(exception: Exception) {
                emitter.onError(exception)
            }
        }
    }

}
