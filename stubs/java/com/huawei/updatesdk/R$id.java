// Stand-in for the JSON token kinds that the copied JSON internals call com.huawei.updatesdk.R$id
// (gson's JsonToken under a borrowed name); same constants in the same order.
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
