// Stand-in for the base of the socket client's reply classes (com.google.android.R$dimen); its
// subclasses only call the no-argument constructor.
package com.google.android;

public class R$dimen {
}
