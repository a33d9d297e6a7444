// Stand-in for okio's ForwardingTimeout under the name the copied fixed-length body sink uses
// (com.tencent.connect.ForwardingTimeout): the tree's forwarding timeout
// (DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3) does the work.
package com.tencent.connect;

import com.tencent.collection.l_2;

public class ForwardingTimeout extends DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 {

    public ForwardingTimeout(l_2 delegate) {
        super(delegate);
    }
}
