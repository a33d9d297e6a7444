// Stand-in for the image loader's request priority enum, called com.taobao.accs.m_2 by the copied
// internals.
package com.taobao.accs;

public enum m_2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
