// Stand-in for the base class of androidx.core.l_2 (androidx.core.j_2): initialize(context, map)
// is the hook its subclasses fill in.
package androidx.core;

import android.content.Context;

import com.taobao.statistic.g_2;

public abstract class j_2 {

    public abstract void initialize(Context context, g_2 map);
}
