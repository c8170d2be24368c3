package my.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

import com.google.zxing.ResultPoint;

public class RegisterViewfinderView extends ViewfinderView {
    public RegisterViewfinderView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public int offsetBottom = 0;

    //Receives the gap between the bottom of the view and the bottom of the scanning frame
    public interface OffsetListener {
        public void onBottomGap(int gap);
    }

    public OffsetListener offsetListener = null;

    @Override
    @SuppressLint("DrawAllocation")
    /**
     * Draws only the result points over the frame, without the parent's drawing.
     */
    public void onDraw(Canvas canvas) {
        refreshSizes();
        Rect frame = framingRect;
        // Returning here also skips the delayed redraw at the end, so nothing is drawn until
        // something else invalidates the view.
        if (frame == null || (previewSize == null)) {
            return;
        }
        int PosBottom = canvas.getHeight();
        // The gap is recorded and reported at most once. A gap of zero or less leaves offsetBottom
        // at 0, so later draws try again.
        if (offsetBottom == 0) {
            int gap = PosBottom - frame.bottom; //Gap below the scanning frame
            if (gap > 0) {
                offsetBottom = gap;
                if (offsetListener != null) offsetListener.onBottomGap(gap);
            }
        }
        // Point coordinates are scaled into the frame, e.g. a frame 600 wide over a width of 300
        // gives 2.0, so x = 50 lands 100 px right of frame.left.
        float scaleX = frame.width() / (float) previewSize.width;
        float scaleY = frame.height() / (float) previewSize.height;

        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastPossibleResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // Each batch is drawn with radius 6 once, then with radius 3 on the next draw, then
        // dropped. An empty batch clears the older one.
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            possibleResultPoints = new ArrayList<ResultPoint>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setAlpha(160);
            paint.setColor(resultPointColor);
            for (ResultPoint point : currentPossible) {
                canvas.drawCircle((int) (point.getX() * scaleX) + frameLeft, (int) (point.getY() * scaleY) + frameTop, 6.0F, paint);
            }
        }
        if (currentLast != null) {
            paint.setAlpha(80);
            paint.setColor(resultPointColor);
            for (ResultPoint point : currentLast) {
                canvas.drawCircle((int) (point.getX() * scaleX) + frameLeft, (int) (point.getY() * scaleY) + frameTop, 3.0F, paint);
            }
        }
        //Call again after 80ms delay
        postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
    }

}
