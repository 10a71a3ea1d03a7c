// Stand-in for ConstraintLayout's Group: a LinearLayout that holds the grouped views as its
// children and, like the real Group, hands its own visibility to each of them.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Group extends LinearLayout {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
