// Stand-in for the memory cache type (Glide's MemoryCache) that the copied library internals name
// okio.dimen; the resource cache implements it and other internals keep a field of it.
package okio;

public interface dimen {
}
