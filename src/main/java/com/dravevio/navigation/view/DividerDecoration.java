/*
 * RecyclerView decoration that reserves height pixels under each item and paints a bar of the
 * given color there. The bar is inset by the left and right padding, and the last item's bar can
 * be skipped.
 */
package com.dravevio.navigation.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height, paddingLeft, paddingRight;
    private boolean drawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved for every item, so with drawLastItem false the last item still keeps a
        // blank gap.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Example: with 5 items and drawLastItem false the limit is 4, so positions 0 to 3 get
            // a bar and position 4 does not.
            if (drawLastItem || parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(paddingLeft, child.getBottom(), parent.getWidth() - paddingRight, child.getBottom() + height, paint);
            }
        }
    }
}
