/*
 * Creates a new RenderNode labelled with the given name string.
 */
package rendering.nodes;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }
}
