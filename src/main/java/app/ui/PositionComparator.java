/*
 * Compares two map entries by the natural order of their values, so a sort with it puts the entry
 * with the lowest value first; every kind takes this same branch.
 */
package app.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparators, picked by kind: 1 orders currency entries by their "pos" value.
 */
public final class PositionComparator implements Comparator {
    public final int kind;
    public final Object target;

    public PositionComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 1:
            default:
                return ((Comparable) ((Map.Entry) a).getValue()).compareTo(((Map.Entry) b).getValue());
        }
    }
}
