// Stand-in for the card view's implementation interface that the copied card internals name
// com.huawei.android.hms.pps.R$style: the calls a card makes on its background (set up, radius,
// elevation, padding, colour), each given the card's delegate.
package com.huawei.android.hms.pps;

import android.content.Context;
import android.content.res.ColorStateList;

import com.huawei.updatesdk.StringFieldDeserializerThrowableDeserializerTimeDeserializer;

public interface R$style {
    void a();

    float a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    void a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float elevation);

    void a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, ColorStateList color);

    float b(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    void b(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float radius);

    void c(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    float h(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    ColorStateList e(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    void c(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float maxElevation);

    void g(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    float d(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    float f(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate);

    void a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, Context context,
            ColorStateList color, float radius, float elevation, float maxElevation);
}
