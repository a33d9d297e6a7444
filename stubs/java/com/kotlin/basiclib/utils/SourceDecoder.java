// Stand-in for the type that the copied library internals name com.kotlin.basiclib.utils.SourceDecoder; they only
// declare, store and hand on values of it.
package com.kotlin.basiclib.utils;

public class SourceDecoder {
}
