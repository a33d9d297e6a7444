// Stand-in for the image loader's data-rewinder factory under the second name the copied
// internals give it, com.google.android.DimenUtils: the same factory as android.DataProviders.Factory.
package com.google.android;

import android.DataProviders;

public interface DimenUtils extends DataProviders.Factory<Object> {
}
