// Stand-in for the TypefaceCompat font-matching role: weight and italic flag of a candidate font.
package typeface;

public interface FontScorer {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
