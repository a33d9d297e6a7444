// Stand-in for the marker interface of objects kept in a versioned parcel, named android.Storable
// by the copied parcel internals.
package android;

public interface Storable {
}
