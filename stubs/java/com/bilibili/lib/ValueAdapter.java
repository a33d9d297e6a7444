// Stand-in for the adapter base that the copied reflective JSON adapter extends
// (com.bilibili.lib.ValueAdapter): an R$attr whose read and write its subclass supplies.
package com.bilibili.lib;

public abstract class ValueAdapter extends R$attr {
}
