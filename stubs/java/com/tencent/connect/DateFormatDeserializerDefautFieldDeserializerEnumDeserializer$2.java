// Stand-in for okhttp's PushObserver (its onReset), named
// com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 by the copied
// tasks: told when the peer resets a pushed stream, with the stream id and the error code.
package com.tencent.connect;

import com.huawei.hianalytics.R$integer;

public interface DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 {

    void a(int streamId, R$integer errorCode);
}
