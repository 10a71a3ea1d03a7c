// Stand-in for the support library's RecyclerView: a scrolling column of rows, each row holding up
// to the layout manager's span count of item views. Holders are made and bound through the
// adapter, and every notify call binds and lays out the adapter's data again. No view recycling.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * This class extends ScrollView and can only scroll vertically, whereas the real RecyclerView is a
 * ViewGroup laid out by its layout manager.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private int spanCount = 1;
    private OnTouchListener itemTouchListener;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setLayoutManager(GridLayoutManager layout) {
        spanCount = layout.spanCount;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        holders.clear();
        show();
    }

    /** For ItemTouchHelper: sees every touch first; returning true keeps it from the items. */
    public void setOnItemTouchListener(OnTouchListener listener) {
        itemTouchListener = listener;
    }

    /** For ItemTouchHelper: the holder whose item view lies under a point in this view. */
    public ViewHolder findViewHolderUnder(float x, float y) {
        Rect rect = new Rect();
        for (ViewHolder holder : holders) {
            holder.itemView.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(holder.itemView, rect);
            if (rect.contains((int) x, (int) y + getScrollY())) return holder;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return itemTouchListener != null && itemTouchListener.onTouch(this, event) || super.dispatchTouchEvent(event);
    }

    @SuppressWarnings("unchecked")
    private void show() {
        while (holders.size() > adapter.getItemCount()) holders.remove(holders.size() - 1);
        while (holders.size() < adapter.getItemCount()) holders.add(adapter.onCreateViewHolder(this, 0));
        for (int i = 0; i < rows.getChildCount(); i++) ((ViewGroup) rows.getChildAt(i)).removeAllViews();
        rows.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            if (i % spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                rows.addView(row);
            }
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, holder.itemView.getLayoutParams().height, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            recyclerView.show();
        }

        /**
         * Here a move binds every holder again, whereas the real adapter moves the item's view
         * without calling onBindViewHolder.
         */
        public final void notifyItemMoved(int fromPosition, int toPosition) {
            recyclerView.holders.add(toPosition, recyclerView.holders.remove(fromPosition));
            recyclerView.show();
        }

        public final void notifyItemRemoved(int position) {
            recyclerView.holders.remove(position);
            recyclerView.show();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
