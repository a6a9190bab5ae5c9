// Stand-in for GMS measurement's log level check.
package config;

public class LogLevels {
    public int minLevel = 4;

    public boolean isLoggable(int level) {
        return level >= this.minLevel;
    }
}
