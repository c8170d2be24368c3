// Stand-in for com.github.PhilJay:MPAndroidChart's LineChart (served by no registry): draws its
// line data sets, axes, grid, legend and description on a Canvas; it has no zoom or highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * The data fill the content area: the view less the offsets (the given view-port offsets, or
 * room for the labels plus the extra offsets). The y range is padded by a tenth of the data's.
 */
public class LineChart extends View {
    private static final int LABELS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final RectF content = new RectF();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private final float[] extraOffsets = new float[4];
    private float[] viewPortOffsets;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * The stand-in answers no gestures, so touches always pass to the views below; nothing to set.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        extraOffsets[0] = Utils.convertDpToPixel(offset);
    }

    public void setExtraTopOffset(float offset) {
        extraOffsets[1] = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        extraOffsets[2] = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = Utils.convertDpToPixel(offset);
    }

    /**
     * Fixes the content area's offsets from the view's edges, in pixels.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean empty = true;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data == null ? java.util.Collections.<LineDataSet>emptyList() : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                empty = false;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (empty) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float pad = (yMax - yMin) / 10 == 0 ? 1 : (yMax - yMin) / 10;
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : xMin;
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : yMin - pad;
        yMax += pad;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float text = paint.getTextSize();
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        } else {
            float labelWidth = paint.measureText(label(yMax)) + text / 2;
            boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
            content.set(extraOffsets[0] + (labelsOn(axisLeft) ? labelWidth : text),
                    extraOffsets[1] + (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 2 * text : text),
                    getWidth() - extraOffsets[2] - (labelsOn(axisRight) ? labelWidth : text),
                    getHeight() - extraOffsets[3] - (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 2 * text : text) - (legend.isEnabled() ? 2 * text : 0));
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (int i = 0; i < LABELS; i++) {
            float xValue = xMin + (xMax - xMin) * i / (LABELS - 1);
            float yValue = yMin + (yMax - yMin) * i / (LABELS - 1);
            float x = content.left + content.width() * i / (LABELS - 1);
            float y = content.bottom - content.height() * i / (LABELS - 1);
            paint.setColor(Color.GRAY);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setPathEffect(axisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setPathEffect(null);
            paint.setColor(Color.DKGRAY);
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label(xValue), x, xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top - text / 2 : content.bottom + text * 1.5f, paint);
            }
            if (labelsOn(axisLeft)) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label(yValue), content.left - text / 4, y + text / 3, paint);
            }
            if (labelsOn(axisRight)) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label(yValue), content.right + text / 4, y + text / 3, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        float legendX = content.left;
        for (LineDataSet set : data.getDataSets()) {
            java.util.List<Entry> entries = set.getEntries();
            paint.setStrokeWidth(set.getLineWidth());
            for (int i = 0; i < entries.size(); i++) {
                float x = content.left + content.width() * (entries.get(i).getX() - xMin) / (xMax - xMin);
                float y = content.bottom - content.height() * (entries.get(i).getY() - yMin) / (yMax - yMin);
                paint.setColor(set.getColor(i));
                if (i + 1 < entries.size()) {
                    canvas.drawLine(x, y, content.left + content.width() * (entries.get(i + 1).getX() - xMin) / (xMax - xMin),
                            content.bottom - content.height() * (entries.get(i + 1).getY() - yMin) / (yMax - yMin), paint);
                }
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, Utils.convertDpToPixel(4f), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label(entries.get(i).getY()), x, y - text / 2, paint);
                }
            }
            if (legend.isEnabled() && set.getLabel() != null) {
                paint.setColor(set.getColor(0));
                canvas.drawRect(legendX, getHeight() - 1.5f * text, legendX + text, getHeight() - text / 2, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), legendX + 1.5f * text, getHeight() - text / 2, paint);
                legendX += 2.5f * text + paint.measureText(set.getLabel());
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (description.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - text / 2, getHeight() - text / 2, paint);
        }
    }

    private static boolean labelsOn(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
