// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback as the copied source-generator
// callback reports to it (android.Dispatcher.Handler): notifyResult hands on fetched data with its
// key, fetcher, source and the original key; notifyError a failed fetch; flushPending asks for the
// load to run again so that data kept for the cache gets written.
package android;

import androidx.core.ReflectiveHandler;

import com.taobao.statistic.PairedCodec;
import com.tencent.connect.CharsetDigestHolder;
import com.tencent.connect.ErrorContext;

public class Dispatcher {

    public interface Handler {
        void notifyResult(CharsetDigestHolder key, Object data, ReflectiveHandler fetcher, ErrorContext source,
                PairedCodec originalKey);

        void notifyError(PairedCodec key, Exception error, ReflectiveHandler fetcher, ErrorContext source);

        void flushPending();
    }
}
