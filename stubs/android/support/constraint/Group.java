// Stand-in for ConstraintLayout's Group: a LinearLayout that holds the grouped views as its
// children, so its own visibility shows and hides them.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Group extends LinearLayout {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
