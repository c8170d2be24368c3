package my.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager with its own measuring.
 * Without children it takes the exact sizes of the measure specs, or 0 otherwise;
 * with children it measures the first item view.
 */
public class WrappingRecyclerViewLayoutManager extends LinearLayoutManager {
    /**
     * Protected, so only subclasses and the same package can create it.
     */
    protected WrappingRecyclerViewLayoutManager() {
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        if (getItemCount() > 0) {
            // With unspecified parent specs, the child's own size decides. Only the padding is
            // subtracted.
            int widthSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec2  = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View child = recycler.getViewForPosition(0);
            if (child == null) {
                throw new NullPointerException();
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A fixed lp.width such as 120 gives EXACTLY 120. WRAP_CONTENT or MATCH_PARENT give an
            // unspecified spec instead.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec2, getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec2, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            Rect decorated = new Rect(0,0,0,0);
            calculateItemDecorationsForChild(child, decorated);
            child.getMeasuredWidth();
            // Measuring with children present is not supported
            throw new NullPointerException();
        } else {
            // AT_MOST and UNSPECIFIED give 0, e.g. a
            // wrap_content height inside a 500 px parent becomes 0.
            int width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : 0;
            int height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : 0;
            setMeasuredDimension(width, height);
        }
    }



}
