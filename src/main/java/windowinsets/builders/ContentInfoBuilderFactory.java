/*
 * Starts a ContentInfo.Builder from ClipData plus an int source value, both passed unchanged to
 * the constructor.
 */
package windowinsets.builders;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoBuilderFactory {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
