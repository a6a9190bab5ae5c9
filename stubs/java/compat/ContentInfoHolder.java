// Stand-in for core's InputContentInfoCompat base impl: content uri, description, link uri.
package compat;

public class ContentInfoHolder {
    public final android.net.Uri contentUri;
    public final android.content.ClipDescription description;
    public final android.net.Uri linkUri;

    public ContentInfoHolder(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri, int kind, int flags) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
