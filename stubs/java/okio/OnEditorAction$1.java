// Stand-in for the type that the copied library internals name okio.OnEditorAction$1; they only
// declare, store and hand on values of it.
package okio;

public class OnEditorAction$1 {
}
