// Stand-in for the image loader's decode path type (Glide's DecodePath) as the copied load path
// (com.google.gson.q$2) names it, android.s8; its callback a(...) is DecodePath.DecodeCallback.
package android;

import com.google.gason.R$attr;

public interface s8<Data, ResourceType, Transcode> {

    interface a {
        R$attr a(R$attr decoded);
    }
}
