/*
 * Separates RecyclerView rows with a divider drawable one density-independent pixel tall.
 * getItemOffsets pushes every row after the first down by the divider height, and onDraw paints
 * the drawable across the padded width under each attached child.
 */
package ui.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrilia.documentviewer.docxreader.app.R;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;
    /**
     * Converts one dp to pixels using the system density and truncates the result, so a density of
     * 2.75 gives 2.
     */
    public static final int dividerHeight = (int)(1 * Resources.getSystem().getDisplayMetrics().density);

    public DividerDecoration(Context context) {
        divider = context.getDrawable(R.drawable.divider);
    }

    // Reserves room for the divider above every item except the first one.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Clears whatever the reused rect already holds, so that the first item really gets no
        // offset.
        outRect.set(0, 0, 0, 0);
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.top = dividerHeight;
    }

    // Draws the divider directly below each visible child.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Children attached to a RecyclerView carry RecyclerView.LayoutParams, which makes
            // this cast hold.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();

            // The bottom margin is skipped so the divider starts below the child's margin and not
            // inside it.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
