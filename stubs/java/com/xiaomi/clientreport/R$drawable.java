// Stand-in for the image loader's transition options base that the copied internals name
// com.xiaomi.clientreport.R$drawable; they only declare and hand on values of it.
package com.xiaomi.clientreport;

public abstract class R$drawable {
}
