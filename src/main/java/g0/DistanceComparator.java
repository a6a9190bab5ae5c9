package g0;

import com.dordafen.travel.SpeechBubbleView;

import java.util.Comparator;

/**
 * Orders the AR bubbles, picked by kind: 1 (and any other) nearest first by the distance
 * field of each SpeechBubbleView (metres from the user).
 */
public final class DistanceComparator implements Comparator {
    public final int kind;

    public DistanceComparator(int kind) {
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
