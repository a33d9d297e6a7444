// Stand-in for the comment SDK's resource class (com.tr.pridatec.sdk.R): as in a library's R,
// each id points at the app's resource of the same name (res/values/*_tr_sdk.xml, res/layout/tr_sdk_*).
package com.tr.pridatec.sdk;

public final class R {
    public static final class array {
        public static final int tr_sdk_report_reasons = muguayuedu.xsapps.co.R.array.tr_sdk_report_reasons;
    }

    public static final class color {
        public static final int tr_sdk_comment_4f6883 = muguayuedu.xsapps.co.R.color.tr_sdk_comment_4f6883;
        public static final int tr_sdk_comment_colorPrimary = muguayuedu.xsapps.co.R.color.tr_sdk_comment_colorPrimary;
        public static final int tr_sdk_comment_line = muguayuedu.xsapps.co.R.color.tr_sdk_comment_line;
        public static final int tr_sdk_comment_line_night = muguayuedu.xsapps.co.R.color.tr_sdk_comment_line_night;
    }

    public static final class drawable {
        public static final int tr_sdk_bg_bottom_dialog_night = muguayuedu.xsapps.co.R.drawable.tr_sdk_bg_bottom_dialog_night;
        public static final int tr_sdk_face_ac = muguayuedu.xsapps.co.R.drawable.tr_sdk_face_ac;
        public static final int tr_sdk_shape_list_division_line = muguayuedu.xsapps.co.R.drawable.tr_sdk_shape_list_division_line;
        public static final int tr_sdk_shape_list_division_line_night = muguayuedu.xsapps.co.R.drawable.tr_sdk_shape_list_division_line_night;
        public static final int tr_sdk_shape_poster_bg = muguayuedu.xsapps.co.R.drawable.tr_sdk_shape_poster_bg;
        public static final int tr_sdk_shape_reply = muguayuedu.xsapps.co.R.drawable.tr_sdk_shape_reply;
        public static final int tr_sdk_shape_reply_night = muguayuedu.xsapps.co.R.drawable.tr_sdk_shape_reply_night;
    }

    public static final class id {
        public static final int statusbarutil_fake_status_bar_view = muguayuedu.xsapps.co.R.id.statusbarutil_fake_status_bar_view;
        public static final int tr_sdk_comment_content_layout = muguayuedu.xsapps.co.R.id.tr_sdk_comment_content_layout;
        public static final int tr_sdk_comment_emoji_btn = muguayuedu.xsapps.co.R.id.tr_sdk_comment_emoji_btn;
        public static final int tr_sdk_comment_emoji_list = muguayuedu.xsapps.co.R.id.tr_sdk_comment_emoji_list;
        public static final int tr_sdk_comment_emoji_panel = muguayuedu.xsapps.co.R.id.tr_sdk_comment_emoji_panel;
        public static final int tr_sdk_comment_input_et = muguayuedu.xsapps.co.R.id.tr_sdk_comment_input_et;
        public static final int tr_sdk_comment_more_btn = muguayuedu.xsapps.co.R.id.tr_sdk_comment_more_btn;
        public static final int tr_sdk_comment_more_panel = muguayuedu.xsapps.co.R.id.tr_sdk_comment_more_panel;
        public static final int tr_sdk_comment_reply_layout = muguayuedu.xsapps.co.R.id.tr_sdk_comment_reply_layout;
        public static final int tr_sdk_comment_rv = muguayuedu.xsapps.co.R.id.tr_sdk_comment_rv;
        public static final int tr_sdk_comment_send_btn = muguayuedu.xsapps.co.R.id.tr_sdk_comment_send_btn;
        public static final int tr_sdk_comment_state_layout = muguayuedu.xsapps.co.R.id.tr_sdk_comment_state_layout;
        public static final int tr_sdk_comment_title_tv = muguayuedu.xsapps.co.R.id.tr_sdk_comment_title_tv;
        public static final int tr_sdk_comment_reply_state_layout = muguayuedu.xsapps.co.R.id.tr_sdk_comment_reply_state_layout;
        public static final int tr_sdk_item_author_tv = muguayuedu.xsapps.co.R.id.tr_sdk_item_author_tv;
        public static final int tr_sdk_item_avatar_iv = muguayuedu.xsapps.co.R.id.tr_sdk_item_avatar_iv;
        public static final int tr_sdk_item_content_tv = muguayuedu.xsapps.co.R.id.tr_sdk_item_content_tv;
        public static final int tr_sdk_item_data_tv = muguayuedu.xsapps.co.R.id.tr_sdk_item_data_tv;
        public static final int tr_sdk_item_jubao_btn = muguayuedu.xsapps.co.R.id.tr_sdk_item_jubao_btn;
        public static final int tr_sdk_item_like_layout = muguayuedu.xsapps.co.R.id.tr_sdk_item_like_layout;
        public static final int tr_sdk_item_like_tv = muguayuedu.xsapps.co.R.id.tr_sdk_item_like_tv;
        public static final int tr_sdk_item_poster_view = muguayuedu.xsapps.co.R.id.tr_sdk_item_poster_view;
        public static final int tr_sdk_item_reply_layout = muguayuedu.xsapps.co.R.id.tr_sdk_item_reply_layout;
        public static final int tr_sdk_item_reply_tv = muguayuedu.xsapps.co.R.id.tr_sdk_item_reply_tv;
        public static final int tr_sdk_reply_bg_rv = muguayuedu.xsapps.co.R.id.tr_sdk_reply_bg_rv;
        public static final int tr_sdk_reply_bg_view = muguayuedu.xsapps.co.R.id.tr_sdk_reply_bg_view;
        public static final int tr_sdk_reply_list_layout = muguayuedu.xsapps.co.R.id.tr_sdk_reply_list_layout;
        public static final int tr_sdk_reply_top_comment_layout = muguayuedu.xsapps.co.R.id.tr_sdk_reply_top_comment_layout;
        public static final int tr_sdk_sort_type_hot = muguayuedu.xsapps.co.R.id.tr_sdk_sort_type_hot;
        public static final int tr_sdk_sort_type_last = muguayuedu.xsapps.co.R.id.tr_sdk_sort_type_last;
    }

    public static final class layout {
        public static final int tr_sdk_comment_activity = muguayuedu.xsapps.co.R.layout.tr_sdk_comment_activity;
        public static final int tr_sdk_comment_item = muguayuedu.xsapps.co.R.layout.tr_sdk_comment_item;
        public static final int tr_sdk_load_failed_layout = muguayuedu.xsapps.co.R.layout.tr_sdk_load_failed_layout;
        public static final int tr_sdk_load_loading_layout = muguayuedu.xsapps.co.R.layout.tr_sdk_load_loading_layout;
        public static final int tr_sdk_reply_layout = muguayuedu.xsapps.co.R.layout.tr_sdk_reply_layout;
        public static final int tr_sdk_sort_layout = muguayuedu.xsapps.co.R.layout.tr_sdk_sort_layout;
    }

    public static final class string {
        public static final int tr_sdk_comment_emoji_txt = muguayuedu.xsapps.co.R.string.tr_sdk_comment_emoji_txt;
        public static final int tr_sdk_comment_empty_txt = muguayuedu.xsapps.co.R.string.tr_sdk_comment_empty_txt;
        public static final int tr_sdk_comment_input_hint = muguayuedu.xsapps.co.R.string.tr_sdk_comment_input_hint;
        public static final int tr_sdk_comment_send_txt = muguayuedu.xsapps.co.R.string.tr_sdk_comment_send_txt;
        public static final int tr_sdk_comment_like_txt = muguayuedu.xsapps.co.R.string.tr_sdk_comment_like_txt;
        public static final int tr_sdk_comment_reply_date_just = muguayuedu.xsapps.co.R.string.tr_sdk_comment_reply_date_just;
        public static final int tr_sdk_comment_reply_empty_txt = muguayuedu.xsapps.co.R.string.tr_sdk_comment_reply_empty_txt;
        public static final int tr_sdk_comment_request_failed_txt = muguayuedu.xsapps.co.R.string.tr_sdk_comment_request_failed_txt;
        public static final int tr_sdk_official_author_title = muguayuedu.xsapps.co.R.string.tr_sdk_official_author_title;
        public static final int tr_sdk_loading = muguayuedu.xsapps.co.R.string.tr_sdk_loading;
        public static final int tr_sdk_load_end = muguayuedu.xsapps.co.R.string.tr_sdk_load_end;
        public static final int tr_sdk_tourists_txt = muguayuedu.xsapps.co.R.string.tr_sdk_tourists_txt;
    }
}
