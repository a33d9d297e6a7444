// Stand-in for the HTTP call's callback type that the copied library internals name
// androidx.activity.l_2 (okhttp's Callback in the copied async call): the call only stores it and
// hands it on as an m_2.
package androidx.activity;

public interface l_2 {
}
