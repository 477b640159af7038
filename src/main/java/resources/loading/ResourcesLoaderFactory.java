/*
 * Returns a fresh ResourcesLoader built with the no-argument constructor on each call.
 */
package resources.loading;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaderFactory {
    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
