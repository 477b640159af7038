/*
 * Casts any object to ImageDecoder.OnHeaderDecodedListener; null passes through, while a
 * non-listener object throws ClassCastException.
 */
package imaging.decoder;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderListenerCast {
    public static ImageDecoder.OnHeaderDecodedListener asHeaderDecodedListener(Object source) {
        return (ImageDecoder.OnHeaderDecodedListener) source;
    }
}
