// Stand-in for Android-skin-support (skin.support.observe.SkinObserver).
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(Object arg);
}
