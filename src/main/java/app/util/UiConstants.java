/*
 * Shared UI defaults: the DEFAULT channel type for both theme and layout, and widths of 280 dp and
 * 100 dp converted to pixels once, when the class loads.
 */
package app.util;

public class UiConstants {
    public static final ChannelType defaultTheme = ChannelType.DEFAULT;
    public static final ChannelType defaultLayout = ChannelType.DEFAULT;
    public static final int maxWidth = DimenUtils.dpToPxRounded(280.0f);
    public static final int minWidth = DimenUtils.dpToPxRounded(100.0f);

    static {
        DimenUtils.dpToPxRounded(280.0f);
    }
}
