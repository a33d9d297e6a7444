package app.util;

/**
 * The modes the app switches on: the channel and theme modes read from the config (FIRST,
 * SECOND, FOLLOW, REVERSE, BOTH, DEFAULT), the search sources (PRIMARY, FALLBACK,
 * PRIMARY_FIRST), and the kinds of list and share entry (BOOK, comic, lastReportTime, callback,
 * current, released).
 */
public enum ChannelType {
    DEFAULT, FIRST, SECOND, FOLLOW, REVERSE, BOTH,
    PRIMARY, FALLBACK, PRIMARY_FIRST,
    BOOK, comic, lastReportTime, callback, current, released
}
