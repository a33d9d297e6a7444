// Stand-in for the fragment back-stack record that the copied fragment internals name
// com.google.common.R$integer (only the transition copies use it): a is the fragment manager it
// belongs to.
package com.google.common;

import com.kotlin.basiclib.utils.ItemGroup;

public class R$integer {
    public ItemGroup a;
}
