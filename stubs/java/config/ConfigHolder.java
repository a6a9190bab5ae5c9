// Stand-in for GMS measurement's app config: app id and log levels.
package config;

public class ConfigHolder {
    public String appId;
    public LogLevels logLevels = new LogLevels();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
