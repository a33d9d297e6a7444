// Stand-in for Glide's ModelLoader.LoadData as the copied source-generator callback names it
// (android.Styles.Slot): the key of the source data (codec) and the fetcher that loads it (info).
package android;

import androidx.core.h$c;

import com.tencent.connect.CharsetDigestHolder;

public class Styles {

    public static class Slot {
        public CharsetDigestHolder codec;
        public h$c info;
    }
}
