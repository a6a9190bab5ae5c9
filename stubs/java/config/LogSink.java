// Stand-in for a GMS measurement network result receiver.
package config;

public interface LogSink {
    void receive(String name, int status, Throwable error, byte[] body, java.util.Map headers);
}
