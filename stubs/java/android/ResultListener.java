// Stand-in for Glide's DataFetcher callback as the copied source-generator callback
// (com.taobao.accs.R$id) implements it (android.ResultListener.Callback): onSuccess hands on the
// loaded data, onFailure the error that stopped the load.
package android;

public interface ResultListener {

    interface Callback {
        void onSuccess(Object result);

        void onFailure(Exception error);
    }
}
