// Stand-in for the type that the copied library internals name com.kotlin.basiclib.base.Tier; they only
// declare, store and hand on values of it.
package com.kotlin.basiclib.base;

public class Tier {
}
