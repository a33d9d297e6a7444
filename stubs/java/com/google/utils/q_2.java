// Stand-in for the one-value callback interface that the copied internals and the marquee socket
// client call com.google.utils.q_2.
package com.google.utils;

public interface q_2 {

    void a(Object value);
}
