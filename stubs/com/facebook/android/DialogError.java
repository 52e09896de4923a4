// Stand-in for the Facebook sign-in service's dialog error, which is not rebuilt here.
package com.facebook.android;

public class DialogError extends Exception {
}
