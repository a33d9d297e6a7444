// Stand-in for the type that the copied image loader internals name com.google.android.R$style (the
// loader's registry): modelLoaders are its model loaders and a(model) lists those that handle the
// model, as the data-cache generator copy asks it. No code of the tree registers a loader yet.
package com.google.android;

public class R$style {

    // The registry's model loaders; a(model) lists those that handle the model, in order.
    public final java.util.List<h_2> modelLoaders = new java.util.ArrayList<>();

    public java.util.List<h_2> a(Object model) {
        java.util.List<h_2> result = new java.util.ArrayList<>();
        for (h_2 loader : modelLoaders) {
            if (loader.a(model)) {
                result.add(loader);
            }
        }
        return result;
    }
}
