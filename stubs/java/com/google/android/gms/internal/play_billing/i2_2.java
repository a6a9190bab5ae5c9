// Stand-in for Play Billing's API log record (R8 name): the reason, the operation and the result code.
package com.google.android.gms.internal.play_billing;

public final class i2_2 {
    public final int reason;
    public final int operation;
    public final int code;
    public final String message;

    public i2_2(int reason, int operation, int code, String message) {
        this.reason = reason;
        this.operation = operation;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "operation " + this.operation + " reason " + this.reason + " code " + this.code + (this.message == null ? "" : " " + this.message);
    }
}
