// Stand-in for GMS measurement's network result callback role: onLog hands the result on.
package config;

public interface Filter {
    void onLog(String name, int status, Throwable error, byte[] body, java.util.Map headers);
}
