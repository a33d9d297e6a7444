// Stand-in for the soft-info reply bean (android.model.soft.SoftInfo) that the socket client's
// reply class holds; the callers only name the type and its data part.
package android.model.soft;

public class SoftInfo {

    public static class data {
    }
}
