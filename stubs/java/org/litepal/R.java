// Stand-in for LitePal's library R class (org.litepal.R): the few ids the code reads through it,
// taken from the app's R, where aapt puts the AppCompat resources they name.
package org.litepal;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = muguayuedu.xsapps.co.R.anim.abc_fade_in;
        public static final int abc_fade_out = muguayuedu.xsapps.co.R.anim.abc_fade_out;
        public static final int abc_grow_fade_in_from_bottom = muguayuedu.xsapps.co.R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = muguayuedu.xsapps.co.R.anim.abc_popup_enter;
        public static final int abc_popup_exit = muguayuedu.xsapps.co.R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom = muguayuedu.xsapps.co.R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = muguayuedu.xsapps.co.R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = muguayuedu.xsapps.co.R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = muguayuedu.xsapps.co.R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = muguayuedu.xsapps.co.R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = muguayuedu.xsapps.co.R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = muguayuedu.xsapps.co.R.anim.abc_tooltip_exit;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = muguayuedu.xsapps.co.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = muguayuedu.xsapps.co.R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = muguayuedu.xsapps.co.R.bool.abc_config_actionMenuItemAllCaps;
    }

    public static final class integer {
        public static final int abc_config_activityDefaultDur = muguayuedu.xsapps.co.R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur = muguayuedu.xsapps.co.R.integer.abc_config_activityShortDur;
        public static final int cancel_button_image_alpha = muguayuedu.xsapps.co.R.integer.cancel_button_image_alpha;
        public static final int config_tooltipAnimTime = muguayuedu.xsapps.co.R.integer.config_tooltipAnimTime;
    }
}
