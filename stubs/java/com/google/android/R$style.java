// Stand-in for the type that the copied image loader internals name com.google.android.R$style (the
// loader's registry); the context copy only declares, stores and hands on values of it.
package com.google.android;

public class R$style {
}
