/*
 * Draws 2.4 GHz channel utilization as two groups of trapezoid bars above a frequency axis marked
 * every 10 MHz from 2400: 20 MHz channels cycle over five rows, and each 40 MHz channel gets its
 * own row. All geometry comes from itemWidth, the pixel width of 10 MHz. onMeasure derives it from
 * the offered width, and recalculateSizes derives bar sizes, padding and spacing from it, then
 * recomputes the three origins in order, because each origin reads the one before. onDraw uses
 * those origins to place each bar, fills an enabled bar's non-Wi-Fi and channel slices from its
 * percentages and outlines it, and paints a disabled bar solid. Touch events go to a gesture
 * detector built around this view, and several geometry fields are public for code outside the
 * class.
 */
package com.melberel.melberelCloud.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import app.channel.Band24GestureListener
import app.channel.Bandwidth
import app.channel.ChannelUtilization
import app.channel.ChannelTapListener
import app.channel.Point
import app.channel.Trapezoid
import app.channel.Band
import com.melberel.pelvato.R
import kotlin.math.roundToInt

class ChannelUtilizationBand24View(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val borderPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
    }

    /**
     * Fills the non-Wi-Fi slice, the middle part of an enabled bar.
     */
    private val nonWifiPaint = Paint().apply {
        color = Color.YELLOW
    }

    /**
     * Fills the channel slice, the bottom part of an enabled bar.
     */
    private val channelPaint = Paint().apply {
        color = Color.GREEN
    }

    /**
     * Fills the whole bar when its channel is disabled.
     */
    private val disabledPaint = Paint().apply {
        color = Color.BLACK
    }

    /**
     * Paint for the titles above the two groups; unlike labelPaint, its size never changes.
     */
    private val textPaint = Paint().apply {
        color = Color.BLACK
        textSize = 36f
    }

    private val axisPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
    }

    /**
     * Paint for the vertical tick lines at every 10 MHz, which run from the top padding down to
     * the axis.
     */
    private val dashPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }

    /**
     * Paint for the channel numbers and axis frequencies; onMeasure scales its 24 px size by
     * wideScale in wide mode.
     */
    private val labelPaint = Paint().apply {
        color = Color.BLACK
        textSize = 24f
    }

    private var label20 = "20MHz channels"
    private var label40 = "40MHz channels"
    /**
     * Measured once, at construction, from the default label20 at textPaint's size; its height
     * sets the space above each group's first row.
     */
    private val labelBounds = Rect().apply {
        textPaint.getTextBounds(label20, 0, label20.length, this)
    }
    /**
     * Height of a four-digit axis label; onMeasure remeasures it after changing labelPaint's size
     * and adds it to the desired height.
     */
    private val digitBounds = Rect().apply {
        labelPaint.getTextBounds("0000", 0, 4, this)
    }

    /**
     * Number of 10 MHz steps on the axis, so 10 gives ticks at 2400 through 2500.
     */
    private var channelCount = 10
    /**
     * Pixel width of one 10 MHz step before wide scaling; drawing uses itemWidth instead.
     */
    private var baseItemWidth = 100f
    private var itemWidth = baseItemWidth
    /**
     * These starting values are overwritten by recalculateSizes, which uses the same ratios to
     * itemWidth.
     */
    private var itemSpacing = itemWidth * 0.3f
    private var padding = itemWidth * 0.12f
    private val wideScale = 1.5f

    /**
     * For each group, start and end are the top and bottom widths of a bar's trapezoid, so every
     * bar is 10 px wider at the bottom than at the top.
     */
    private var start20: Float = 0f
    @JvmField
    var end20: Float = 0f
    private var start40: Float = 0f
    @JvmField
    var end40: Float = 0f
    @JvmField
    var barHeight: Float = 0f
    /**
     * Read only in onMeasure, so a change takes effect at the next measure pass.
     */
    var isWide = false

    @JvmField
    var itemClickListener: ChannelTapListener? = null

    /**
     * Field initializers run in declaration order, and computeOrigin40 reads origin20, so these
     * two must stay in this order; recalculateSizes recomputes them the same way.
     */
    @JvmField
    var origin20 = computeOrigin20()
    @JvmField
    var origin40 = computeOrigin40()
    private var axisOrigin = computeLegendOrigin()
    /**
     * Number of bar row steps between the first 40 MHz row and the axis.
     */
    private var highlightLimit = 10

    /**
     * List position is the index that getPoint20 and the row cycling use.
     */
    @JvmField
    val channels20: List<ChannelUtilization> = ChannelUtilization.listChannels(
        Band.Band24, Bandwidth.Width20
    ).toMutableList()

    @JvmField
    val channels40: List<ChannelUtilization> = ChannelUtilization.listChannels(
        Band.Band24, Bandwidth.Width40
    ).toMutableList()

    /**
     * Built around this view; onTouchEvent passes every event to it.
     */
    private val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(this.context, Band24GestureListener(this))

    init {
        // Attributes are read by position in the styleable array, and each falls back to a
        // resource default.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChannelUtilizationBand24View)
        baseItemWidth = array.getDimensionPixelSize(
            6,
            resources.getDimensionPixelSize(R.dimen.default_band24ItemViewWidth)
        ).toFloat()
        // itemWidth starts unscaled; wide scaling happens only in onMeasure.
        itemWidth = baseItemWidth

        borderPaint.color = array.getColor(
            2,
            ResourcesCompat.getColor(resources, R.color.default_borderColor, null)
        )
        nonWifiPaint.color = array.getColor(
            7,
            ResourcesCompat.getColor(resources, R.color.default_nonWifiColor, null)
        )
        channelPaint.color = array.getColor(
            3,
            ResourcesCompat.getColor(resources, R.color.default_channelColor, null)
        )
        disabledPaint.color = array.getColor(
            5,
            ResourcesCompat.getColor(resources, R.color.default_disabledColor, null)
        )
        textPaint.color = array.getColor(
            8,
            ResourcesCompat.getColor(resources, R.color.default_textColor, null)
        )
        // The axis uses the same attribute and default as the border.
        axisPaint.color = array.getColor(
            2,
            ResourcesCompat.getColor(resources, R.color.default_borderColor, null)
        )
        dashPaint.color = array.getColor(
            4,
            ResourcesCompat.getColor(resources, R.color.default_dashLineColor, null)
        )
        labelPaint.color = array.getColor(
            8,
            ResourcesCompat.getColor(resources, R.color.default_textColor, null)
        )

        array.getInt(0, 14)
        highlightLimit = array.getColor(1, 10)

        // Titles are rebuilt with the localized word, but labelBounds keeps the measurement of the
        // default label20.
        val str2Space = resources.getString(R.string.channels)
        label20 = "20MHz $str2Space"
        label40 = "40MHz $str2Space"

        array.recycle()
        // Rebuilds geometry from the attribute-based itemWidth, so positions are valid before the
        // first measure.
        recalculateSizes()
    }

    /**
     * x is shifted by half the top-to-bottom width difference, so a bar at 2400 MHz has its
     * bottom-left corner at padding, where the axis starts. With itemWidth 100: slope 5, padding
     * 12, x 17.
     */
    private fun computeOrigin20(): Point {
        val graphWidth = (end20 - start20) * 0.5f
        return Point(padding + graphWidth, padding + labelBounds.height() + padding * 2)
    }

    /**
     * Puts the 40 MHz title and first row below five 20 MHz row steps plus one bar height; x
     * matches origin20, so both groups share the frequency scale.
     */
    private fun computeOrigin40(): Point {
        val originY20 = (itemSpacing + barHeight) * 5 + origin20.y + barHeight + labelBounds.height() +
                padding * 2
        return Point(origin20.x, originY20)
    }

    /**
     * The axis starts at padding on the left and sits highlightLimit row steps plus one bar height
     * below the first 40 MHz row.
     */
    private fun computeLegendOrigin(): Point {
        val legendY = (barHeight + itemSpacing) * highlightLimit + origin40.y + barHeight
        return Point(padding, legendY)
    }

    /**
     * Maps a frequency to pixels at itemWidth per 10 MHz, counted from 2400. With itemWidth 100,
     * 2412 MHz gives 120 px.
     */
    private fun getChannelDeltaX(channel: Int, bandwidth: Bandwidth): Float {
        val frequencyMhz = ChannelUtilization.getFrequencyMhz(
            Band.Band24, bandwidth, channel
        )

        return itemWidth / 10f * (frequencyMhz - 2400)
    }

    /**
     * 20 MHz bars cycle through five rows, so indexes 0, 5 and 10 share the top row.
     */
    private fun getChannelDeltaY(index: Int): Float {
        return (index % 5) * (barHeight + itemSpacing)
    }

    /**
     * Top-left corner of a 20 MHz bar; index must be valid for channels20.
     */
    fun getPoint20(index: Int): Point {
        val channel20 = channels20[index].channel
        val deltaX = getChannelDeltaX(channel20, Bandwidth.Width20)
        val deltaY = getChannelDeltaY(index)
        return Point(origin20.x + deltaX, origin20.y + deltaY)
    }

    fun getPoint40(index: Int): Point {
        val channel40 = channels40[index].channel
        val deltaX = getChannelDeltaX(channel40, Bandwidth.Width40)
        // 40 MHz bars take one row each, so the row is the index itself, with no wrapping.
        val deltaY = (itemSpacing + barHeight) * index
        return Point(origin40.x + deltaX, origin40.y + deltaY)
    }

    /**
     * The top edge runs from point.x to point.x + start, and the bottom edge is width wider, split
     * equally on both sides, so both edges stay centered on point.x + start / 2. For start 210 and
     * end 220, the bottom overhangs by 5 px on each side.
     */
    private fun createBarShape(
        point: Point,
        start: Float,
        end: Float,
        height: Float
    ): Trapezoid {
        val width = end - start
        val slope = width * 0.5f
        return Trapezoid(
            point,
            Point(point.x - slope, point.y + height),
            Point(point.x + start, point.y),
            Point(point.x + start + slope, point.y + height)
        )
    }

    // Splits a bar into the free top part, the non-Wi-Fi part and the channel part;
    // only the last two are returned.
    private fun createPaths(
        start: Float,
        end: Float,
        point: Point,
        totalUtilization: Int,
        nonWifiUtilization: Int
    ): List<Path> {
        // Each slice's bottom width is the bar's width at that depth: it grows by 2 * slope times
        // the slice's share of the height, so the stacked slices keep straight outer edges.
        val width = end - start
        val slope = width * 0.5f
        // Utilizations are percentages. With barHeight 33, start 210, end 220, total 60 and
        // non-Wi-Fi 20, the free slice is 13.2 high and 214 wide at its bottom, the non-Wi-Fi
        // slice is 6.6 high down to 216, and the channel slice takes the remaining 13.2 down to
        // 220.
        val freeRatio = (100 - totalUtilization) * 0.01f
        val freeHeight = barHeight * freeRatio
        val freeWidth = freeRatio * slope * 2f + start
        val freeTrapezoid = createBarShape(
            point = point,
            start = start,
            end = freeWidth,
            height = freeHeight
        )
        val nonWifiRatio = nonWifiUtilization * 0.01f
        val nonWifiHeight = barHeight * nonWifiRatio
        val nonWifiWidth = slope * nonWifiRatio * 2f + freeWidth
        // Each slice starts at the previous slice's leftBottom corner, so the pieces stack without
        // gaps.
        val nonWifiTrapezoid = createBarShape(
            point = freeTrapezoid.leftBottom,
            start = freeWidth,
            end = nonWifiWidth,
            height = nonWifiHeight
        )
        // The channel slice takes the leftover height, so its share is total minus non-Wi-Fi
        // utilization.
        val channelHeight = barHeight - freeHeight - nonWifiHeight

        val channelTrapezoid = createBarShape(
            point = nonWifiTrapezoid.leftBottom,
            start = nonWifiWidth,
            end = end,
            height = channelHeight
        )

        // Order matters: onDraw paints index 0 with nonWifiPaint and index 1 with channelPaint.
        return listOf(
            nonWifiTrapezoid.toPath(),
            channelTrapezoid.toPath()
        )
    }

    /**
     * Draws the axis and ticks first, then the titles, then both bar groups; an enabled bar's
     * outline is drawn after its fills, so it stays on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // X-axis
        canvas.drawRect(
            axisOrigin.x,
            axisOrigin.y,
            axisOrigin.x + channelCount * itemWidth,
            axisOrigin.y + 2f,
            axisPaint
        )
        // Frequency labels sit two paddings below the axis line.
        val channelNumberOriginY = axisOrigin.y + padding * 2
        var channelNumberX = axisOrigin.x
        var channelNumber = 2400
        // channelCount + 1 ticks cover both ends of the range; with 10 steps, the labels run from
        // 2400 to 2500.
        repeat(channelCount + 1) {
            canvas.drawLine(
                channelNumberX, padding, channelNumberX, axisOrigin.y, dashPaint
            )
            // The first label is left-aligned at padding and the last is right-aligned to its
            // tick, so neither runs past the axis ends; the rest are centered on their ticks.
            val textLeft =
                when (it) {
                    0 -> padding
                    channelCount -> channelNumberX - labelPaint.measureText(channelNumber.toString())
                    else -> channelNumberX - labelPaint.measureText(channelNumber.toString()) * 0.5f
                }
            canvas.drawText(
                channelNumber.toString(),
                textLeft,
                channelNumberOriginY,
                labelPaint
            )
            channelNumberX += itemWidth
            channelNumber += 10
        }

        canvas.drawText(label20, padding * 2, padding + labelBounds.height(), textPaint)
        canvas.drawText(label40, padding * 2, origin40.y - padding * 2, textPaint)

        // Draw channel 20 list
        channels20.forEachIndexed { index, channelUtilization ->
            val point = getPoint20(index)
            val bar = createBarShape(
                point,
                start20,
                end20,
                barHeight
            )
            // A disabled channel is painted solid, with no slices and no outline.
            if (channelUtilization.enabled) {
                val paths = createPaths(
                    start20,
                    end20,
                    point,
                    totalUtilization = channelUtilization.totalUtilization,
                    nonWifiUtilization = channelUtilization.nonWifiUtilization
                )
                paths.forEachIndexed { idx, path ->
                    when (idx) {
                        0 -> canvas.drawPath(path, nonWifiPaint)
                        1 -> canvas.drawPath(path, channelPaint)
                    }
                }
                canvas.drawPath(bar.toPath(), borderPaint)
            } else {
                canvas.drawPath(bar.toPath(), disabledPaint)
            }
            // The channel number is centered under the bar's top edge, two paddings below the
            // bar's bottom.
            val textWidth = labelPaint.measureText(channelUtilization.channel.toString())
            canvas.drawText(
                channelUtilization.channel.toString(),
                point.x + start20 * 0.5f - textWidth * 0.5f,
                point.y + barHeight + padding * 2,
                labelPaint
            )
        }

        // Draw channel 40 list
        channels40.forEachIndexed { index, channelUtilization ->
            val point = getPoint40(index)
            // Drawn the same way as the 20 MHz group, but with the 40 MHz widths and one row per
            // bar.
            val bar = createBarShape(
                point = point,
                start = start40,
                end = end40,
                height = barHeight
            )
            if (channelUtilization.enabled) {
                val paths = createPaths(
                    start40,
                    end40,
                    point,
                    totalUtilization = channelUtilization.totalUtilization,
                    nonWifiUtilization = channelUtilization.nonWifiUtilization
                )
                paths.forEachIndexed { idx, path ->
                    when (idx) {
                        0 -> canvas.drawPath(path, nonWifiPaint)
                        1 -> canvas.drawPath(path, channelPaint)
                    }
                }
                canvas.drawPath(bar.toPath(), borderPaint)
            } else {
                canvas.drawPath(bar.toPath(), disabledPaint)
            }
            val textWidth = labelPaint.measureText(channelUtilization.channel.toString())
            canvas.drawText(
                channelUtilization.channel.toString(),
                point.x + start40 * 0.5f - textWidth * 0.5f,
                point.y + barHeight + padding * 2,
                labelPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Negative layout widths are the MATCH_PARENT and WRAP_CONTENT constants; in that case
        // only an EXACTLY spec sets the item width, and otherwise the previous value stays.
        if (layoutParams.width <= 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                // The 0.24 covers padding, which is 0.12 of itemWidth on each side. A 1024 px
                // width gives 1024 / 10.24 = 100.
                baseItemWidth = widthSize / (channelCount + 0.24f)
            }
        } else {
            baseItemWidth = layoutParams.width / (channelCount + 0.24f)
        }
        // Wide mode scales steps and label text by 1.5 and doubles the side padding in the desired
        // width. From 1024 px that gives 150 * 10 + 18 * 4 = 1572 px, wider than the width
        // offered.
        if (isWide) {
            itemWidth = baseItemWidth * wideScale
            labelPaint.textSize = 24f * wideScale
        } else {
            itemWidth = baseItemWidth
            labelPaint.textSize = 24f
        }
        // Remeasured after the text size change, because the desired height uses this label
        // height.
        labelPaint.getTextBounds("0000", 0, 4, digitBounds)

        // Must run before the desired sizes are computed, since padding and axisOrigin come from
        // it.
        recalculateSizes()

        val widthScale = if (isWide) 2 else 1
        val desiredWidth = itemWidth * channelCount + padding * 2 * widthScale
        // The height ends just below the axis frequency labels.
        val desiredHeight = axisOrigin.y + digitBounds.height() + 1.5f * padding
        setMeasuredDimension(desiredWidth.roundToInt(), desiredHeight.roundToInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events the detector does not consume fall through to the default View handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * All sizes are fixed ratios of itemWidth. With itemWidth 100, 20 MHz bars are 210 to 220 px
     * wide and 40 MHz bars 390 to 400, with height 33, spacing 30 and padding 12. The origins come
     * last, in dependency order.
     */
    private fun recalculateSizes() {
        end20 = itemWidth * 2.2f
        start20 = end20 - 10f

        end40 = itemWidth * 4.0f
        start40 = end40 - 10f

        itemSpacing = itemWidth * 0.3f
        padding = itemWidth * 0.12f
        barHeight = itemWidth * 0.33f

        origin20 = computeOrigin20()
        origin40 = computeOrigin40()
        axisOrigin = computeLegendOrigin()
    }

    /**
     * Same as assigning itemClickListener directly; null removes the listener.
     */
    fun setOnItemClickListener(listener: ChannelTapListener?) {
        itemClickListener = listener
    }

    /**
     * Two variants carry an index and None carries nothing, so a when over them can be exhaustive.
     */
    sealed class ChannelItem {
        data class Channel20M(val index: Int) : ChannelItem()

        data class Channel40M(val index: Int) : ChannelItem()

        object None : ChannelItem()
    }
}
