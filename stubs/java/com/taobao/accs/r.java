// Stand-in for the image loader's URL model type, called com.taobao.accs.r by the copied internals;
// they only name its class and cast models to it.
package com.taobao.accs;

public class r {
}
