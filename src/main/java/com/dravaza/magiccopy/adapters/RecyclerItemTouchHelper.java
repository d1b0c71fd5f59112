/*
 * An ItemTouchHelper callback that moves only the foreground layer of clip rows, so the background
 * shows behind a row as it is swiped. Clip rows are found by TYPE_CLIP from ClipboardRVAdapter and
 * cast to its ClipViewHolder. For any other row type, the draw, select and clear hooks do nothing.
 * Each finished swipe is reported to the listener with the row's adapter position.
 */
package com.dravaza.magiccopy.adapters;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Every drag is reported as accepted, but the adapter's list is not reordered here.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the selection ends, so this check avoids
        // reading its view type.
        if (viewHolder != null) {
            if (viewHolder.getItemViewType() == ClipboardRVAdapter.TYPE_CLIP) {
                final RelativeLayout foregroundView = ((ClipboardRVAdapter.ClipViewHolder) viewHolder).viewForeground;

                getDefaultUIUtil().onSelected(foregroundView);
            }

        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder.getItemViewType() == ClipboardRVAdapter.TYPE_CLIP) {
            final RelativeLayout foregroundView = ((ClipboardRVAdapter.ClipViewHolder) viewHolder).viewForeground;

            // Only viewForeground is translated by dX and dY, so the row's background stays where
            // it is and shows through as the row moves.
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() == ClipboardRVAdapter.TYPE_CLIP) {
            final RelativeLayout foregroundView = ((ClipboardRVAdapter.ClipViewHolder) viewHolder).viewForeground;

            // This resets the foreground's translation once the swipe or drag ends or is
            // cancelled.
            getDefaultUIUtil().clearView(foregroundView);
        }

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder.getItemViewType() == ClipboardRVAdapter.TYPE_CLIP) {
            final RelativeLayout foregroundView = ((ClipboardRVAdapter.ClipViewHolder) viewHolder).viewForeground;

            getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) if
        // the row is no longer bound.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
