// Stand-in for the image loader's engine (Glide's Engine) that the copied library internals name
// com.google.gason.NumberDeserializerObjectDeserializerParseProcess: it hears of resources leaving
// the memory cache and hands them to its recycler e.
package com.google.gason;

import android.ga;

import androidx.activity.q_2;

public class NumberDeserializerObjectDeserializerParseProcess implements ga.a {
    public final q_2 e = new q_2();
}
