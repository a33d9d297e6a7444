package apm.sdk.monitor.core;

/**
 * The kinds of stored report that PendingReportSender tells apart by file name and flags.
 */
public enum CrashConfig {
    FILE_PREFIX_TYPE,
    ALT_FILE_PREFIX_TYPE,
    PRIMARY_FLAG_TYPE,
    SECONDARY_FLAG_TYPE
}
