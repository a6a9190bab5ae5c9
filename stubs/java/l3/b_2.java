// Stand-in for MPAndroidChart's axis value formatter (obfuscated name l3.b_2): x value -> label.
package l3;

public interface b_2 {
    String c(float value);
}
