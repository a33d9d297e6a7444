// Stand-in for the key generator that owns the digest factory androidx.activity.s; s only takes
// it as its constructor argument.
package androidx.activity;

public class u {
}
