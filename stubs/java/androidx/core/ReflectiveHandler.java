// Stand-in for Glide's DataFetcher as the copied source-generator callback reads it
// (androidx.core.ReflectiveHandler): getSession() names where its data comes from (Glide's
// DataSource, the enum com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 here).
package androidx.core;

import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

public interface ReflectiveHandler {
    PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 getSession();
}
