// Stand-in for the image loader's data-source enum, called
// com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 by the copied internals.
package com.tencent.connect;

public enum PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE
}
