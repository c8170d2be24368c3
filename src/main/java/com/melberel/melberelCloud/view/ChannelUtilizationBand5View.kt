/*
 * Draws 5 GHz channel utilization as three rows of trapezoid bars for 20, 40 and 80 MHz channels,
 * above a frequency axis with dashed tick lines. init reads styled attributes into the paints and
 * unitWidth, then calls updateLayout. onMeasure recomputes unitWidth from the layout width and
 * applies the optional scale to itemWidth and the tick text. It then refreshes the text bounds and
 * calls updateLayout again, which derives bar height, gap and row origins from itemWidth. onDraw
 * places each channel with channelPosition and draws it with drawChannel, while touch events go to
 * a gesture detector built around Band5GestureListener.
 */
package com.melberel.melberelCloud.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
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
import com.melberel.pelvato.R
import kotlin.math.roundToInt
import app.channel.Band5GestureListener
import app.channel.Bandwidth
import app.channel.ChannelTapListener
import app.channel.ChannelUtilization
import app.channel.Point
import app.channel.Trapezoid
import app.channel.Band

/**
 * Degrees of rotation applied to a channel number label when its bar is too narrow to hold the
 * text level.
 */
private const val CHANNEL_BAR_ROTATION = 45f

class ChannelUtilizationBand5View(context: Context, attributeSet: AttributeSet) : View(context,
    attributeSet) {

    /**
     * Selects a row's channel step, top y and channels-per-slot through the private extension
     * properties below.
     */
    enum class BandWidth {
        Ht20,
        Ht40,
        Ht80
    }

    /**
     * Names a channel by width and its index within that width's list, with NoChannel for no
     * channel.
     */
    sealed class ChannelItem {
        object NoChannel : ChannelItem()
        data class Channel20M(val index: Int) : ChannelItem()
        data class Channel40M(val index: Int) : ChannelItem()
        data class Channel80M(val index: Int) : ChannelItem()
    }

    /**
     * When true, onMeasure multiplies itemWidth and the tick text size by scaleFactor and doubles
     * the side-margin term of the measured width.
     */
    var scaled = false
    /**
     * bandWidth minus 10 px, used as the top width of each 80 MHz bar.
     */
    @JvmField
    var innerBandWidth = 0f
    /**
     * Set equal to itemWidth by updateLayout; one 80 MHz channel spans this width.
     */
    var bandWidth = 0f
    /**
     * Set by updateLayout to 0.52 × bandWidth, e.g. 52 px for a 100 px slot.
     */
    @JvmField
    var barHeight = 0f

    /**
     * Stored by setOnItemClickListener; this class itself never invokes it.
     */
    @JvmField
    var itemClickListener: ChannelTapListener? = null

    /**
     * The colors given here are replaced in init by styled attributes or resource defaults.
     */
    val borderPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
    }

    val nonWifiPaint = Paint().apply {
        color = Color.YELLOW
    }

    val channelPaint = Paint().apply {
        color = Color.GREEN
    }

    val disabledPaint = Paint().apply {
        color = Color.BLACK
    }

    val labelPaint = Paint().apply {
        color = Color.BLACK
        textSize = 36f
    }

    val fillPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
    }

    val dashPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        // Dashes of 5 px on and 5 px off for the vertical tick lines.
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }

    /**
     * Base size 24; onMeasure sets 24 or 24 × 1.75 = 42 depending on scaled.
     */
    val tickPaint = Paint().apply {
        color = Color.BLACK
        textSize = 24f
    }

    /**
     * Replaced in init by labels built from the localized channels string.
     */
    var band20Label: String = "20MHz channels"
    var band40Label: String = "40MHz channels"
    var band80Label: String = "80MHz channels"

    /**
     * Bounds of "00" in tickPaint; its height reserves room for channel numbers under the 80 MHz
     * row in computeAxisOrigin, and onMeasure re-measures it after changing the text size.
     */
    @JvmField
    var twoDigitBounds: Rect = Rect().apply {
        tickPaint.getTextBounds("00", 0, 2, this)
    }
    /**
     * Measured from band20Label's initial value; only its height is used, as the label spacing
     * between rows in updateLayout.
     */
    var labelBounds: Rect = Rect().apply {
        labelPaint.getTextBounds(band20Label, 0, band20Label.length, this)
    }
    /**
     * Width of "0000" centers or right-aligns the frequency labels in onDraw; its height adds to
     * the measured height.
     */
    var fourDigitBounds: Rect = Rect().apply {
        tickPaint.getTextBounds("0000", 0, 4, this)
    }

    /**
     * Number of itemWidth slots along the axis; the axis length and measured width scale with it.
     */
    var slotCount = 7
    var unitWidth = 100f
    var itemWidth = 100f
    /**
     * Initial value only; updateLayout replaces it with 0.12 × bandWidth.
     */
    var gap = 12f

    /**
     * Horizontal step between neighbouring channels in a row: four 20 MHz or two 40 MHz channels
     * fill one slot.
     */
    private val BandWidth.channelWidth: Float
        get() = when (this) {
            BandWidth.Ht20 -> bandWidth / 4f
            BandWidth.Ht40 -> bandWidth / 2f
            BandWidth.Ht80 -> bandWidth
        }

    private val BandWidth.originY: Float
        get() = when (this) {
            BandWidth.Ht20 -> origin20.y
            BandWidth.Ht40 -> origin40.y
            BandWidth.Ht80 -> origin80.y
        }

    /**
     * Channels per slot; channelPosition uses it to insert extra space after 2 and after 5 slots.
     */
    private val BandWidth.groupSize: Int
        get() = when (this) {
            BandWidth.Ht20 -> 4
            BandWidth.Ht40 -> 2
            BandWidth.Ht80 -> 1
        }

    val scaleFactor = 1.75f
    /**
     * Zero until updateLayout computes the row origins.
     */
    @JvmField
    var origin20 = Point(0f, 0f)
    @JvmField
    var origin40 = Point(0f, 0f)
    @JvmField
    var origin80 = Point(0f, 0f)
    /**
     * Built at construction from zero origins; updateLayout recomputes it after origin80 moves.
     */
    var axisOrigin = computeAxisOrigin()

    /**
     * The list order is the index that channelPosition turns into an x position.
     */
    @JvmField
    val channels20 =
        ChannelUtilization.listChannels(Band.BandChannels, Bandwidth.Width20).toMutableList()
    @JvmField
    val channels40 =
        ChannelUtilization.listChannels(Band.BandChannels, Bandwidth.Width40).toMutableList()
    @JvmField
    val channels80 =
        ChannelUtilization.listChannels(Band.BandChannels, Bandwidth.Width80).toMutableList()

    /**
     * Created with this view; onTouchEvent forwards every event to it.
     */
    val gestureHelper = GestureDetectorCompat(context, Band5GestureListener(this))

    /**
     * Places the axis below the 80 MHz row: bar height, then room for channel numbers, then
     * another bar height. Example: origin80.y = Y, barHeight 52, "00" height h gives y = Y + 104 +
     * h.
     */
    fun computeAxisOrigin(): Point {
        val y = origin80.y
        return Point(
            gap,
            y + barHeight + twoDigitBounds.height() + barHeight
        )
    }

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ChannelUtilizationBand5View)

        // Slot width comes from the itemWidth attribute, falling back to a dimension resource.
        unitWidth = typedArray.getDimensionPixelSize(R.styleable.ChannelUtilizationBand5View_itemWidth,
            resources.getDimensionPixelSize(R.dimen.default_band5ItemViewWidth)).toFloat()
        itemWidth = unitWidth
        borderPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_borderColor,
            ResourcesCompat.getColor(resources, R.color.default_borderColor, null))
        nonWifiPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_nonWifiColor,
            ResourcesCompat.getColor(resources, R.color.default_nonWifiColor, null))
        channelPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_channelColor,
            ResourcesCompat.getColor(resources, R.color.default_channelColor, null))
        disabledPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_disabledColor,
            ResourcesCompat.getColor(resources, R.color.default_disabledColor, null))
        labelPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_textColor,
            ResourcesCompat.getColor(resources, R.color.default_textColor, null))
        fillPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_borderColor,
            ResourcesCompat.getColor(resources, R.color.default_borderColor, null))
        dashPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_borderColor,
            ResourcesCompat.getColor(resources, R.color.default_dashLineColor, null))
        tickPaint.color = typedArray.getColor(R.styleable.ChannelUtilizationBand5View_borderColor,
            ResourcesCompat.getColor(resources, R.color.default_textColor, null))

        typedArray.getInt(R.styleable.ChannelUtilizationBand5View_textAlpha, 25)

        typedArray.getColor(R.styleable.ChannelUtilizationBand5View_labelColor, 12)

        typedArray.getColor(2, 6)

        // Labels are rebuilt with the localized suffix, so they override the defaults declared
        // above.
        val suffix = resources.getString(R.string.channels)

        band20Label = "20MHz ${suffix}"
        band40Label = "40MHz ${suffix}"
        band80Label = "80MHz ${suffix}"

        // All attribute reads must happen before recycling the TypedArray.
        typedArray.recycle()

        // Computes gap, barHeight and origins so they exist before the first measure or draw.
        updateLayout()
    }

    /**
     * x starts at index × channelWidth from the shared left origin, then gains 2 × gap past the
     * second slot and one more gap past the fifth, matching the tick offsets in onDraw. Example:
     * Ht20, bandWidth 100, gap 12, index 8 gives myIndex 9 > 8, so x = 200 + 24 + origin20.x.
     */
    fun channelPosition(index: Int, width: BandWidth): Point {
        val channelWidth = width.channelWidth
        val originY = width.originY
        var x = index * channelWidth + origin20.x
        val myIndex = index + 1
        if (myIndex > width.groupSize * 2) {
            x += 2 * gap
        }
        if (myIndex > width.groupSize * 5) {
            x += gap
        }
        return Point(x, originY)
    }

    /**
     * The top edge starts at point and runs upWidth to the right; the bottom edge is downWidth
     * wide and centered under it, extending sideWidth on each side. Example: point (0,0), up 90,
     * down 100, height 52 gives sideWidth 5, leftDown (-5,52), rightUp (90,0) and rightDown
     * (95,52).
     */
    fun buildBarPath(point: Point, upWidth: Float, downWidth: Float, barHeight: Float): Trapezoid {
        val sideWidth = (downWidth - upWidth) / 2f
        val x = point.x
        val y = point.y
        val leftDown = Point(x - sideWidth, y + barHeight)
        val rightUp = Point(x + upWidth, y)
        val rightDown = Point(x + upWidth + sideWidth, y + barHeight)
        return Trapezoid(point, leftDown, rightUp, rightDown)
    }

    fun drawChannel(
        canvas: Canvas,
        point: Point,
        upWidth: Float,
        downWidth: Float,
        item: ChannelUtilization
    ) {

        // Full bar outline, later stroked with the border paint or filled with the disabled paint.
        val origin = buildBarPath(point, upWidth, downWidth, barHeight)
        val paint: Paint

        if (item.enabled) {
            val totalU = item.totalUtilization
            val nonWifiU = item.nonWifiUtilization
            val sideWidth = (downWidth - upWidth) / 2f
            // An enabled bar stacks three slices with the same slope: free air at the top, the
            // non-Wi-Fi share, and the rest. Example: barHeight 52, total 60, non-Wi-Fi 20, up 90,
            // down 100 gives heights 20.8, 10.4 and 20.8, with slice widths 90→94, 94→96 and
            // 96→100.
            val percent = (100 - totalU) * 0.01f
            val percentBarHeight = barHeight * percent
            val percentUpWidth = upWidth + sideWidth * percent * 2
            val percentOrigin = buildBarPath(point, upWidth, percentUpWidth, percentBarHeight)

            val percent2 = nonWifiU * 0.01f
            val percentBarHeight2 = barHeight * percent2
            val percentUpWidth2 = percentUpWidth + sideWidth * percent2 * 2
            val percentOrigin2 = buildBarPath(
                percentOrigin.leftBottom,
                percentUpWidth,
                percentUpWidth2,
                percentBarHeight2
            )

            // The bottom slice takes whatever height remains, so the three slices always sum to
            // barHeight.
            val percentBarHeight3 = barHeight - percentBarHeight - percentBarHeight2
            val percentOrigin3 = buildBarPath(
                percentOrigin2.leftBottom,
                percentUpWidth2,
                downWidth,
                percentBarHeight3
            )
            // Only the lower two slices are filled; the top slice shows through inside the
            // outline.
            val barPathList: List<Path> =
                listOf(percentOrigin2.toPath(), percentOrigin3.toPath())
            barPathList.forEachIndexed { index, path ->
                when (index) {
                    0 -> {
                        canvas.drawPath(path, nonWifiPaint)
                    }
                    1 -> {
                        canvas.drawPath(path, channelPaint)
                    }
                }
            }
            paint = borderPaint
        } else {
            paint = disabledPaint
        }
        canvas.drawPath(origin.toPath(), paint)

        val text = item.channel.toString()
        val textWidth = tickPaint.measureText(text)
        // Centers the number under the bar's top edge, 1.5 gaps below the bar's bottom.
        val x = point.x + (upWidth / 2f) - (textWidth / 2f)
        val y = point.y + barHeight + (gap * 1.5f)

        if (upWidth < textWidth * 1.25f) {
            // Narrow bars get their label rotated around the bar's left edge
            val namePoint = point.x
            canvas.rotate(CHANNEL_BAR_ROTATION, namePoint, y)
            canvas.drawText(
                text, namePoint,
                y, tickPaint
            )
            // Undoes the rotation so later bars and labels draw unrotated.
            canvas.rotate(-CHANNEL_BAR_ROTATION, namePoint, y)
        } else {
            canvas.drawText(
                text, x,
                y, tickPaint
            )
        }
    }

    /**
     * Every size scales from itemWidth. Example: itemWidth 100 gives barHeight 52, gap 12, xOffset
     * 5 and origin20.x 17, and each row sits two bar heights, two label heights and two gaps below
     * the previous one. It must run whenever itemWidth or the text bounds change, and it ends by
     * moving axisOrigin to follow origin80.
     */
    fun updateLayout() {
        bandWidth = itemWidth
        innerBandWidth = bandWidth - 10
        barHeight =
            0.52f * bandWidth
        gap = 0.12f * bandWidth

        val point = origin20
        val tickHeight = labelBounds.height().toFloat()

        val xOffset = (bandWidth - innerBandWidth) / 2f
        origin20 = Point(
            gap + xOffset, gap + tickHeight + 2 * gap
        )

        val point2 = origin40
        origin40 = Point(
            gap + xOffset, origin20.y + barHeight + tickHeight + barHeight + tickHeight + 2 * gap
        )
        val point3 = origin80
        origin80 = Point(
            gap + xOffset, origin40.y + barHeight + tickHeight + barHeight + tickHeight + 2 * gap
        )

        axisOrigin = computeAxisOrigin()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val ox = axisOrigin.x
        val oy = axisOrigin.y
        canvas.drawRect(ox, oy, slotCount * itemWidth + ox, oy + 2, fillPaint)

        var step = ox

        var channelNum = 5170

        // Frequency ticks 5170 to 5330 MHz
        for (i in 0 until 3) {
            // In each tick group, the first label is indented to the right of its tick, the
            // group's last label is right-aligned, and the others are centered.
            canvas.drawLine(step, gap, step, axisOrigin.y, dashPaint)
            val numLen = fourDigitBounds.width()
            val x: Float = when (i) {
                0 -> gap // indent from left
                2 -> step - numLen
                else -> step - (numLen * 0.5f)
            }
            canvas.drawText(
                "${channelNum}", x,
                oy + gap * 1.5f, tickPaint
            )

            step += itemWidth
            channelNum += 80
        }

        // Frequency ticks 5490 to 5730 MHz
        step -= itemWidth
        // Steps back one slot from the end of the first loop and adds 2 × gap. Example: ox 12,
        // itemWidth 100, gap 12 puts 5330 at 212 and 5490 at 236, the same jump channelPosition
        // applies.
        step += 2 * gap
        channelNum = 5490
        for (i in 3 until slotCount) {
            canvas.drawLine(step, gap, step, axisOrigin.y, dashPaint)
            val numLen = fourDigitBounds.width()
            val x: Float = when (i) {
                3 -> step // indent from left
                (slotCount - 1) -> step - numLen
                else -> step - (numLen * 0.5f)
            }
            canvas.drawText(
                "${channelNum}", x,
                oy + gap * 1.5f, tickPaint
            )

            step += itemWidth
            channelNum += 80
        }

        // Frequency ticks 5735 and 5815 MHz
        step -= itemWidth
        // The 5735 tick sits one gap right of the 5730 tick; in the example above, 536 moves to
        // 548.
        step += gap
        channelNum = 5735
        for (i in slotCount until slotCount + 2) {
            canvas.drawLine(step, gap, step, axisOrigin.y, dashPaint)
            val numLen = fourDigitBounds.width()
            val x: Float = when (i) {
                slotCount -> step // indent from left
                else -> step - (numLen * 0.5f)
            }
            canvas.drawText(
                "${channelNum}", x,
                oy + gap * 1.5f, tickPaint
            )

            step += itemWidth
            channelNum += 80
        }

        // The 20 MHz label sits at the top, and the other two sit 2 × gap above their row origins.
        canvas.drawText(
            band20Label, 2 * gap, gap + labelBounds.height(),
            labelPaint
        )

        canvas.drawText(
            band40Label, 2 * gap, origin40.y - 2 * gap,
            labelPaint
        )

        canvas.drawText(
            band80Label, 2 * gap, origin80.y - 2 * gap,
            labelPaint
        )

        // 20 and 40 MHz bars are a quarter or half slot wide at the bottom and 10 px narrower at
        // the top; 80 MHz bars use bandWidth and innerBandWidth.
        channels20.forEachIndexed { index, item ->
            val point = channelPosition(index, BandWidth.Ht20)
            val uw = bandWidth * 0.25f
            drawChannel(canvas, point, uw - 10, uw, item)
        }
        channels40.forEachIndexed { index, item ->
            val point = channelPosition(index, BandWidth.Ht40)
            val uw = bandWidth * 0.5f
            drawChannel(canvas, point, uw - 10, uw, item)
        }
        channels80.forEachIndexed { index, item ->
            val point = channelPosition(index, BandWidth.Ht80)
            drawChannel(canvas, point, innerBandWidth, bandWidth, item)
        }
    }

    /**
     * An explicit layout width, or else an EXACTLY spec, sets unitWidth = width / (slotCount +
     * 0.24); otherwise the attribute value stays. Example: 724 / 7.24 = 100. The text bounds are
     * refreshed before updateLayout because computeAxisOrigin reads twoDigitBounds. Unscaled, the
     * measured width is then 700 + 2 × 12 = 724.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (layoutParams.width > 0) {
            unitWidth = layoutParams.width / (slotCount + 0.24f)
        } else {
            if (mode == MeasureSpec.EXACTLY) {
                unitWidth = width.toFloat() / (slotCount + 0.24f)
            }
        }

        if (scaled) {
            itemWidth = unitWidth * scaleFactor
            tickPaint.textSize = 24f * scaleFactor
        } else {
            itemWidth = unitWidth
            tickPaint.textSize = 24f
        }

        tickPaint.getTextBounds("00", 0, 2, twoDigitBounds)
        tickPaint.getTextBounds("0000", 0, 4, fourDigitBounds)

        updateLayout()

        val ratio = gap
        val factor = if (scaled) 2 else 1
        val calculatedWidth = (itemWidth * slotCount) + 2 * ratio * factor
        val calculatedHeight = axisOrigin.y + fourDigitBounds.height() + ratio * 1.5f

        val finalWidth = calculatedWidth.roundToInt()
        val finalHeight = calculatedHeight.roundToInt()
        setMeasuredDimension(finalWidth, finalHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector gets the event first; plain View handling runs only if it does not
        // consume the event.
        return gestureHelper.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Same as assigning itemClickListener directly; passing null clears it.
     */
    fun setOnItemClickListener(listener: ChannelTapListener?) {
        itemClickListener = listener
    }
}
