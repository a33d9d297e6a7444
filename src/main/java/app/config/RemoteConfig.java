package app.config;

public class RemoteConfig {
}
