package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's parameter keys (obfuscated names as the callers use them).
 * a() is the key's name, b() its JSON field.
 */
public enum ParamKey {
    A, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, x, y, e,
    ae, af, ah, ai, ak, al, am, an, ao, ap, av, aw, az, aA, d, i, t;

    public String a() {
        return name();
    }

    public String b() {
        return name().toLowerCase();
    }
}
