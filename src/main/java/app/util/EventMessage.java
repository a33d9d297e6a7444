/*
 * Builds a message holding a tag plus an optional single object or argument array and posts it on
 * the default EventBus, so senders need no reference to their receivers.
 */
package app.util;

import org.greenrobot.eventbus.EventBus;

public class EventMessage {
    public String tag;
    public Object data;
    public Object[] args;

    public static void  post(String tag) {
        postWithData(tag, null);
    }

    public static void  postWithData(String tag, Object object) {
        EventMessage msg = new EventMessage();
        msg.setTag(tag);
        // A null object leaves data null, so receivers cannot tell a null payload from none.
        if (object != null) {
            msg.setData(object);
        }
        EventBus.getDefault().post(msg);
    }

    public static void  postWithArgs(String tag, Object... args) {
        EventMessage msg = new EventMessage();
        msg.setTag(tag);
        // Calling with no extra arguments yields an empty array, not null, so args is set to an
        // empty array then.
        if (args != null) {
            msg.setArgs(args);
        }
        EventBus.getDefault().post(msg);
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setArgs(Object... args) {
        this.args = args;
    }

}
