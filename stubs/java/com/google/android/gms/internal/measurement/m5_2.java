// Stand-in for GMS measurement's CodedOutputStream (R8 name m5_2) writing protobuf wire format into a byte stream; m is its writer adapter.
package com.google.android.gms.internal.measurement;

public class m5_2 {
    public final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    public Object m;

    // Tag: field number and wire type.
    public void a0(int fieldNumber, int wireType) {
        U((fieldNumber << 3) | wireType);
    }

    public void Z(int value) {
        if (value >= 0) {
            U(value);
        } else {
            V(value);
        }
    }

    public void U(int value) {
        V(value & 0xFFFFFFFFL);
    }

    public void V(long value) {
        while ((value & ~0x7FL) != 0) {
            this.out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        this.out.write((int) value);
    }

    public void L(int value) {
        for (int i = 0; i < 4; i++) {
            this.out.write((value >> (8 * i)) & 0xFF);
        }
    }

    public void M(long value) {
        for (int i = 0; i < 8; i++) {
            this.out.write((int) ((value >> (8 * i)) & 0xFF));
        }
    }

    public void K(byte value) {
        this.out.write(value);
    }

    public void N(k5_2 value) {
        U(value.bytes.length);
        this.out.write(value.bytes, 0, value.bytes.length);
    }
}
