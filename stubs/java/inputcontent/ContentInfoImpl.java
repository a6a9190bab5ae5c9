// Stand-in for core's InputContentInfoCompat API 25 impl, handed on to the platform InputContentInfo.
package inputcontent;

public class ContentInfoImpl {
    public final android.view.inputmethod.InputContentInfo info;

    public ContentInfoImpl(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri) {
        this.info = new android.view.inputmethod.InputContentInfo(contentUri, description, linkUri);
    }
}
