package com.dordafen.metro;

import java.util.Comparator;

/**
 * Orders the metro AR bubbles, picked by kind: 3 puts the nearest station (smallest distance, in
 * metres) first.
 */
public final class BubbleDistanceComparator implements Comparator<Object> {
    public final int kind;
    public final Object owner;

    public BubbleDistanceComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 3:
                return Float.compare(((RouteBubble) a).distance, ((RouteBubble) b).distance);
            default:
                return 0;
        }
    }
}
