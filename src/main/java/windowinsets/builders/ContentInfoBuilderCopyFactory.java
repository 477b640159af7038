/*
 * Returns a new ContentInfo.Builder constructed from an existing ContentInfo.
 */
package windowinsets.builders;

import android.view.ContentInfo;

public abstract class ContentInfoBuilderCopyFactory {
    public static ContentInfo.Builder createContentInfoBuilderFrom(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }
}
