package app.util;

/**
 * The modes the app switches on: the channel modes read from the config (AppUtils2.toThemeMode:
 * FIRST the book side alone, SECOND the comic side alone, FOLLOW both with the book side first,
 * REVERSE, DEFAULT), and the kinds of share and return entry (BOOK, current, released). The
 * callers name the config's modes in several ways; those names stand for the same modes.
 */
public enum ChannelType {
    DEFAULT, FIRST, SECOND, FOLLOW, REVERSE,
    BOOK, current, released;

    public static final ChannelType lastReportTime = FIRST, PRIMARY = FIRST;
    public static final ChannelType comic = SECOND, FALLBACK = SECOND;
    public static final ChannelType callback = FOLLOW, BOTH = FOLLOW, PRIMARY_FIRST = FOLLOW;
}
