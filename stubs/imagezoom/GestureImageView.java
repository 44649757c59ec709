// Stand-in for an image-zoom library (not served by any public registry); written from the app's callers.
package imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view the answer screen shows a picture in. The app uses no zoom member, so this is a
 * plain ImageView.
 */
public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
