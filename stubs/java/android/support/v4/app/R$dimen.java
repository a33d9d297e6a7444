// Stand-in for the holder object that the copied upload-dialog listeners keep as
// android.support.v4.app.R$dimen; they only store and hand it on.
package android.support.v4.app;

public class R$dimen {
}
