package sdk.monitor.crash.core;

/**
 * The kinds of crash record the monitor builds: each picks its payload builder and names the
 * files its records are written to.
 */
public enum CrashConfig {
    JAVA("java"),
    ANR("anr"),
    DEVICE("device"),
    LEGACY("legacy"),
    DEFAULT("default");

    private final String name;

    CrashConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return name;
    }
}
