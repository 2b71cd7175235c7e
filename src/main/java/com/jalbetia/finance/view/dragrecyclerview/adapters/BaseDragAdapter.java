/*
 * Keeps a reorderable list whose first fixedCount rows stay in place, and tracks a status of
 * NORMAL, SORT or LONG_PRESSED that decides which icon each row shows and how a touch is read.
 * Each bind attaches a touch listener to the row. In NORMAL a tap reports a click, and a finger
 * held past the system long-press timeout switches to LONG_PRESSED and starts a drag. In SORT a
 * touch starts a drag at once. Drags and removals come back through onItemMove and onItemRemove,
 * which change the shared items list before notifying the RecyclerView.
 */
package com.jalbetia.finance.view.dragrecyclerview.adapters;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalbetia.finance.view.dragrecyclerview.holders.BaseDragViewHolder;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.DragItemStartListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemClickListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemRemovedListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnLongPressListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnSortModeListener;
import com.jalbetia.finance.view.dragrecyclerview.values.Status;

public abstract class BaseDragAdapter<T, VH extends BaseDragViewHolder> extends BaseRecyclerAdapter<T, VH> {
    private OnItemClickListener itemClickListener;
    private OnItemRemovedListener<T> itemRemovedListener;
    private OnLongPressListener longPressListener;
    private OnSortModeListener sortModeListener;
    private Status status = Status.NORMAL;
    /**
     * Number of leading rows that get the fixed view type; see getItemViewType.
     */
    private int fixedCount = 1;    // 固定不移动的item数量

    private DragItemStartListener dragStartListener;

    private Handler handler;

    public BaseDragAdapter(DragItemStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
        handler = new Handler();
    }

    /**
     * Moves by taking the element out and reinserting it at target, e.g. [A, B, C] with origin 2
     * and target 1 gives [A, C, B]. An origin outside the list, or one equal to target, leaves the
     * list as it is.
     */
    private void moveItem(int origin, int target) {
        if (origin != target && origin >= 0 && origin < items.size()) {
            T item = items.get(origin);
            items.remove(item);
            items.add(target, item);
        }
    }

    protected abstract void bindHolder(VH holder, int position);

    public void addItem(int position, T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
        notifyItemRangeChanged(items.size() - 1, items.size());
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Binds by the holder's current adapter position rather than the position passed in.
        bindHolder(holder, holder.getAdapterPosition());
        // Fixed rows keep whatever icon state the subclass binding gave them.
        if (holder.getItemViewType() != Integer.MIN_VALUE) {
            if (status == Status.LONG_PRESSED) {
                holder.showLongPressIcon();
            } else if (status == Status.SORT) {
                holder.hideIcon();
            } else {
                holder.showNormalIcon();
            }
        }
        // A new listener is set on every bind and replaces the one from the item this view showed
        // before, so its holder reference matches the current row.
        holder.itemView.setOnTouchListener(new OnItemTouchListener(holder, dragStartListener));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemRemovedListener(OnItemRemovedListener<T> listener) {
        this.itemRemovedListener = listener;
    }

    public void setLongPressListener(OnLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void setSortModeListener(OnSortModeListener listener) {
        this.sortModeListener = listener;
    }

    // view type为 int 的最小值时 为固定项目，不可移动
    @Override
    public int getItemViewType(int position) {
        // With fixedCount 1 only position 0 gets Integer.MIN_VALUE, and with 2 positions 0 and 1
        // do; every other row takes the inherited view type.
        return position <= fixedCount - 1 ? Integer.MIN_VALUE : super.getItemViewType(position);
    }

    public Status getStatus() {
        return status;
    }

    public void startSortMode() {
        status = Status.SORT;
        // Rebinds every row so each movable visible row hides its icon.
        notifyDataSetChanged();

        if (sortModeListener != null) {
            sortModeListener.onSortMode();
        }
    }

    @Override
    public boolean onItemMove(int origin, int target) {
        moveItem(origin, target);
        // Notifies even when moveItem left the list unchanged; returning true tells the touch
        // helper the move was accepted.
        notifyItemMoved(origin, target);
        return true;
    }

    public void exitSortMode() {
        // Rebinding shows the normal icon again on movable rows.
        status = Status.NORMAL;
        notifyDataSetChanged();
    }

    @Override
    public void onItemRemove(int position) {
        // Nothing is removed unless a removal listener is set and the position is in range.
        if (itemRemovedListener != null && position >= 0 && position < items.size()) {
            // The listener is told first, while the item is still at this position.
            itemRemovedListener.onItemRemoved(position, items.get(position));
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed position onward so their bound positions refresh.
            notifyItemRangeChanged(position, items.size());
        }
    }

    public void setFixedCount(int count) {
        fixedCount = count;
        // Rebinds everything because the view types of the leading rows may change.
        notifyDataSetChanged();
    }

    /**
     * One instance is made per bind; it keeps the down point and whether the finger has moved past
     * the slop.
     */
    private class OnItemTouchListener implements View.OnTouchListener {
        private boolean moved = false;
        private BaseDragViewHolder holder;
        private DragItemStartListener dragStartListener;
        private float downX, downY;
        /**
         * Runs after the long-press timeout unless an up, a cancel or a large enough move removes
         * it first.
         */
        private Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                status = Status.LONG_PRESSED;
                // Rebinds so rows show the long-press icon before the drag begins.
                BaseDragAdapter.this.notifyDataSetChanged();
                dragStartListener.onStartDrag(holder);
                if (longPressListener != null) {
                    longPressListener.onLongPress();
                }
            }
        };

        public OnItemTouchListener(BaseDragViewHolder holder, DragItemStartListener dragStartListener) {
            this.holder = holder;
            this.dragStartListener = dragStartListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // In SORT the drag starts immediately, without waiting for a long press.
                    if (status == Status.SORT) {
                        dragStartListener.onStartDrag(holder);
                    } else {
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        moved = false;
                        // The long press is posted on the view so that removeCallbacks on the same
                        // view can cancel it.
                        view.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if ((status == Status.LONG_PRESSED || status == Status.SORT) && !moved) {
                        // Slop is 5 pixels on either axis, e.g. a down at (100, 100) and a move to
                        // (104, 107) counts as moved because 7 > 5.
                        if (Math.abs(motionEvent.getX() - downX) > 5 || Math.abs(motionEvent.getY() - downY) > 5) {
                            moved = true;
                            view.removeCallbacks(longPressRunnable);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger cancels the pending long press. Only in NORMAL status does
                    // it also report a click.
                    view.removeCallbacks(longPressRunnable);
                    if (status == Status.NORMAL) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder, holder.getAdapterPosition());
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    view.removeCallbacks(longPressRunnable);
                    break;
                default:
            }
            // Every event is consumed, so the click and long-press handling here takes the place
            // of the view's own listeners.
            return true;
        }
    }
}
