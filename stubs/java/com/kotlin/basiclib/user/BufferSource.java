// Stand-in for the type that the copied library internals name com.kotlin.basiclib.user.BufferSource; they only
// declare, store and hand on values of it.
package com.kotlin.basiclib.user;

public class BufferSource {
}
