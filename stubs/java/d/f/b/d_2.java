// Stand-in for the dismiss listener of the tip-dialog library that the code names d.f.b.
package d.f.b;

public interface d_2 {
    void onDismiss();
}
