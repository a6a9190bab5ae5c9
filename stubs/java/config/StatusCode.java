// Stand-in for GMS measurement's consent source enum: one character code each.
package config;

public enum StatusCode {
    UNSET('0'), REMOTE_DEFAULT('1'), REMOTE_DELEGATION('2'), MANIFEST('3'), INITIALIZATION('4'), API('5'), CHILD_ACCOUNT('6'), TCF('7'), REMOTE_ENFORCED_DEFAULT('8'), FAILSAFE('9');

    public final char code;

    StatusCode(char code) {
        this.code = code;
    }
}
