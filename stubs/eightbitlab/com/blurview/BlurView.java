// Stand-in for BlurView (the library is not served here): the sign-in layout uses only its type,
// so it is a plain FrameLayout that blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
