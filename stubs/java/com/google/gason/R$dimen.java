// Stand-in for okhttp's EventListener as the copied async call names it (com.google.gason.R$dimen):
// the call (androidx.activity.a_2) holds it in b; the async call only checks that there is one.
package com.google.gason;

public class R$dimen {
}
