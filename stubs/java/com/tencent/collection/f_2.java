// Stand-in for okhttp's Headers.Builder, which the copied okhttp internals name
// com.tencent.collection.f_2; it hands on to the served okhttp3.Headers.Builder.
package com.tencent.collection;

public final class f_2 {
    public final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();

    // The names and values in turn, as the copied request builder appends them: each value, once
    // its name is in, goes into the served builder too. b(name, value) checks a header as okhttp
    // does; a(name) drops every header of that name.
    public final java.util.List<String> a = new java.util.ArrayList<String>() {
        @Override
        public boolean add(String text) {
            super.add(text);
            if (size() % 2 == 0) {
                builder.add(get(size() - 2), text);
            }
            return true;
        }
    };

    public void b(String name, String value) {
        okhttp3.Headers.of(name, value);
    }

    public f_2 a(String name) {
        builder.removeAll(name);
        for (int i = a.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(a.get(i))) {
                a.remove(i + 1);
                a.remove(i);
            }
        }
        return this;
    }
}
