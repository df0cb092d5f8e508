// Stand-in for Google Sign-In's account (Play services): never handed out by the stand-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
