// Stand-in for Google Sign-In's client (see GoogleSignIn). The sign-in intent is answered by the
// device's account chooser; revoking access forgets the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.emailRequested);
    }

    public Task<Void> revokeAccess() {
        // Only clears the in-memory account; Google Sign-In also revokes the grant server-side.
        GoogleSignIn.lastSignedInAccount = null;
        return Tasks.forResult(null);
    }
}
