// Stand-in for the type that the copied library internals name com.kotlin.basiclib.widget.ResultListener; they only
// declare, store and hand on values of it.
package com.kotlin.basiclib.widget;

public class ResultListener {
}
