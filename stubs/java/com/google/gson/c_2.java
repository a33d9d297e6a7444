// Stand-in for okhttp's RouteDatabase (com.google.gson.c_2 in the copied connection internals):
// the routes that failed lately; c(route) tells whether a route should be tried last.
package com.google.gson;

import com.taobao.agoo.f_2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class c_2 {
    private final Set<f_2> failedRoutes = new LinkedHashSet<>();

    public synchronized boolean c(f_2 route) {
        return failedRoutes.contains(route);
    }
}
