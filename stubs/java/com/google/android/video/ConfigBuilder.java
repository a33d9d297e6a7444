// Stand-in for okhttp's ConnectionSpec.Builder, named com.google.android.video.ConfigBuilder by
// the copied ConnectionSpecSelector: starts from a spec and replaces its cipher suites and TLS
// versions.
package com.google.android.video;

public final class ConfigBuilder {

    String[] cipherSuites;
    String[] tlsVersions;

    public ConfigBuilder(ConnectionConfig spec) {
        this.cipherSuites = spec.cipherSuites;
        this.tlsVersions = spec.tlsVersions;
    }

    public ConfigBuilder cipherSuites(String... cipherSuites) {
        this.cipherSuites = cipherSuites.clone();
        return this;
    }

    public ConfigBuilder tlsVersions(String... tlsVersions) {
        this.tlsVersions = tlsVersions.clone();
        return this;
    }
}
