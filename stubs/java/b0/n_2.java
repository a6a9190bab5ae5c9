// Stand-in for the TypefaceCompat style reader role (R8 name b0.n_2): weight and italic flag of a font entry.
package b0;

public interface n_2 extends typeface.FontScorer {
    int g(Object font);

    boolean h(Object font);

    default int getWeight(Object font) {
        return g(font);
    }

    default boolean isItalic(Object font) {
        return h(font);
    }
}
