// Stand-in for the JSON token kinds of the copied JSON library, called com.huawei.updatesdk.R$id by
// the copies (the token reader com.taobao.accs.R$color answers them from A()). The order is
// gson's JsonToken order.
package com.huawei.updatesdk;

public enum R$id {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
