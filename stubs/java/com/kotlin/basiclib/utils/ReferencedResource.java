// Stand-in for the image loader's in-use resource that the copied cache internals name
// com.kotlin.basiclib.utils.ReferencedResource: the loaded value and whether it may stay cached.
package com.kotlin.basiclib.utils;

public class ReferencedResource {
    public boolean retainable;
    public Object value;
}
