// Stand-in for Glide's DiskCacheStrategy as the copied source-generator callback asks it
// (com.meizu.cloud.KeyMatcher): accepts(source) says whether data from that source is cached.
package com.meizu.cloud;

import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

public interface KeyMatcher {
    boolean accepts(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 source);
}
