// Stand-in for Google Sign-In (Play services), which is not rebuilt here: no Google account
// exists on these machines, so nobody is ever signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
