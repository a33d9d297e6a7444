// Stand-in for the image loader's disk cache type, called com.tencent.collection.v by the copied
// internals; they only pass it around.
package com.tencent.collection;

public interface v {
}
