package app.ads.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tr.pridatec.sdk.bean.TrCommentBean;

import java.util.List;

/** Reads the comment list the server sends (a JSON array of comments) into beans. */
public class CommentParser {

    public static List<TrCommentBean> parseComments(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<TrCommentBean>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
