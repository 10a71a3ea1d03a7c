// Stand-in for the support library's ItemTouchHelper, drag only: a long press on an item starts a
// drag when the callback enables it and its drag flags are set; moving the finger over another
// item in an allowed direction calls the callback's onMove. No swiping: its one caller turns it
// off (isItemViewSwipeEnabled false, no swipe flags).
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {
    public static final int UP = 1, DOWN = 2;
    private final Callback callback;
    private RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderUnder(event.getX(), event.getY());
                if (holder != null && callback.isLongPressDragEnabled() && callback.getMovementFlags(recyclerView, holder) >> 8 != 0)
                    dragged = holder;
            }
        });
        recyclerView.setOnItemTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            if (dragged == null) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                RecyclerView.ViewHolder target = recyclerView.findViewHolderUnder(event.getX(), event.getY());
                if (target != null && target != dragged) {
                    int rows = top(target) - top(dragged);
                    int direction = rows < 0 ? UP : rows > 0 ? DOWN : 0;
                    // The result of onMove is ignored here, whereas the real helper calls onMoved
                    // when onMove returns true.
                    if ((callback.getMovementFlags(recyclerView, dragged) >> 8 & direction) != 0)
                        callback.onMove(recyclerView, dragged, target);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragged = null;
            }
            return true;
        });
    }

    private static int top(RecyclerView.ViewHolder holder) {
        return ((View) holder.itemView.getParent()).getTop();
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // Here the drag flags sit 8 bits up with the swipe flags below, whereas the real
            // helper packs them into other bits, so only the shifts in this class can read them.
            return dragFlags << 8 | swipeFlags;
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    }
}
