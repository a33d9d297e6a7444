// Stand-in for the image loader's DataFetcherGenerator interface, named okio.OnEditorAction$5 by
// the copied internals: a() starts the next load and says whether one was started, c() cancels it.
package okio;

public interface OnEditorAction$5 {

    boolean a();

    void c();
}
