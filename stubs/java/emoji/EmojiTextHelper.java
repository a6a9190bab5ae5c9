// Stand-in for emoji2's EmojiTextViewHelper: holds the text view it processes.
package emoji;

public class EmojiTextHelper {
    public final android.widget.TextView textView;

    public EmojiTextHelper(android.widget.TextView textView) {
        this.textView = textView;
    }
}
