package app.display;

import app.parcel.SettingsParcel;

/**
 * A mode with two offsets, built directly or from a {@link SettingsParcel}.
 */
public final class ViewState {

    public int mode;

    public int offsetX;
    public int offsetY;

    public ViewState() {
        this.mode = 0;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public ViewState(int mode, int offsetX, int offsetY) {
        this.mode = mode;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * With {@code order == 4} the second argument is stored as {@code offsetY}
     * and the third as {@code offsetX}; otherwise they are stored in order.
     */
    public ViewState(int mode, int offsetX, int offsetY, int order) {
        if (order != 4) {
            this.mode = mode;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return;
        }
        this.mode = mode;
        this.offsetY = offsetX;
        this.offsetX = offsetY;
    }

    /**
     * offsetX stays at its default of 0.
     */
    public ViewState(int mode, int offsetY) {
        this.mode = mode;
        this.offsetY = offsetY;
    }

    /**
     * The argument is not stored, so every field stays 0.
     */
    public ViewState(int ignored) {
    }

    public static ViewState fromSettings(SettingsParcel s) {
        // useModeThree is checked first and wins when several flags are set. Modes 3, 2 and 0 zero
        // both offsets.
        if (s.useModeThree) {
            return new ViewState(3, 0, 0);
        } else if (s.useModeTwo) {
            return new ViewState(2, 0, 0);
        } else if (s.useModeZero) {
            return new ViewState(0, 0, 0);
        } else {
            // Order 4 swaps the arguments back, so s.offsetX 5 and s.offsetY 8 give offsetX 5 and
            // offsetY 8.
            return new ViewState(1, s.offsetY, s.offsetX, 4);
        }
    }

    /** True when the mode is 3. */
    public boolean isSpecialMode() {
        return mode == 3;
    }
}
