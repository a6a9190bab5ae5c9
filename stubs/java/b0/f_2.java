// Stand-in for UMP's ConsentDebugSettings (R8 name): the debug geography (1 = EEA) and the test device ids.
package b0;

import java.util.List;

public final class f_2 {
    public final int geography;
    public final List<String> testDeviceIds;

    public f_2(int geography, List<String> testDeviceIds) {
        this.geography = geography;
        this.testDeviceIds = testDeviceIds;
    }
}
