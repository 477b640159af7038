/*
 * Starts a PrecomputedText.Params.Builder from the given TextPaint, returning a new builder on
 * every call.
 */
package text.precomputed;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextParamsFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
