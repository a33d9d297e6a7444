// Stand-in for the holder of the animated image's frame target (Glide's GifFrameLoader.DelayTarget),
// called android.id by the copied gif resource: a is the target type of one decoded frame, which the
// gif resource hands back to the request manager when it recycles. The frame-loader stand-in
// (com.xiaomi.push.R$id) decodes no later frames, so it makes none of these.
package android;

public final class id {

    private id() {
    }

    public abstract static class a implements com.bilibili.api.R {
    }
}
