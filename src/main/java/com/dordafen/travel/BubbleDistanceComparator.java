package com.dordafen.travel;

import java.util.Comparator;

/**
 * Orders the AR bubbles, picked by kind: 1 (and any other) nearest first by the distance
 * field of each SpeechBubbleView (metres from the user).
 */
public final class BubbleDistanceComparator implements Comparator {
    public final int kind;

    public BubbleDistanceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 1:
            default:
                return Float.compare(((SpeechBubbleView) first).distance, ((SpeechBubbleView) second).distance);
        }
    }
}
