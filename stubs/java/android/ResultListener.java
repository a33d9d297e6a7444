// Stand-in for Glide's DataFetcher callback as the copied source-generator callback
// (com.taobao.accs.R$id) implements it (android.ResultListener.Callback): onSuccess hands on the
// loaded data, onFailure the error that stopped the load. It is the data callback android.t7.a
// under other method names: a fetcher's a(data) and a(e) reach onSuccess and onFailure.
package android;

public interface ResultListener {

    interface Callback extends t7.a {
        void onSuccess(Object result);

        void onFailure(Exception error);

        @Override
        default void a(Object data) {
            onSuccess(data);
        }

        @Override
        default void a(Exception e) {
            onFailure(e);
        }
    }
}
