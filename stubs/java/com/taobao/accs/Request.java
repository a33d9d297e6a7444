// Stand-in for Glide's DecodeHelper as the copied source-generator callback reads it
// (com.taobao.accs.Request): the disk cache strategy of the load (matcher).
package com.taobao.accs;

import com.meizu.cloud.KeyMatcher;

public class Request {
    public KeyMatcher matcher;
}
