/*
 * Shows each display slot from PortDataHandler as a port tile in a RecyclerView, with a progress
 * bar above or below the tile whose level is a logarithmic utilization of the link. The handler
 * sets the slot count and slot kind. getItemViewType sends EmptyPort slots to a placeholder holder
 * and all other slots to PortViewHolder. onBindViewHolder styles each tile from the ports entry
 * with a matching id and from the utilizations and errorFlags entries at the same adapter
 * position. Selection is kept in selectedIndex and toggled by a PortSelectListener made for each
 * holder, and the context comes from onCreateViewHolder, so the lazy dimensions can only be read
 * after a holder exists.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemActPortBinding
import app.listeners.GenericClickListener
import com.melberel.pelvato.R
import common.TrafficRateCalculator
import kotlin.math.ceil
import my.data.ActPortData
import my.util.PortDataHandler

/**
 * Callers fill ports, utilizations and errorFlags directly, and the adapter only reads them while
 * binding, so a change shows up only when the position is bound again.
 */
class PortAdapter(
    @JvmField val mDataHandler: PortDataHandler,
    @JvmField var selectedIndex: Int,
    private val clickListener: PortAdapter.PortClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Store the raw port activity data
    val ports: MutableList<ActPortData> = mutableListOf()

    // Store the pre-calculated utilization levels
    val utilizations: MutableList<Double> = mutableListOf()

    // Store port error status list
    val errorFlags: MutableList<Boolean> = mutableListOf()

    // Display mode: true for one row, false for dual row
    private val oneRow = mDataHandler.isOneRow()

    // Context for resource retrieval
    private lateinit var context: Context

    // Lazy initialization of dimension values
    private val barHeight: Float by lazy {
        // Read lazily because context is set only in onCreateViewHolder. applyDimension with
        // COMPLEX_UNIT_PX returns its input unchanged, so this is the pixel size from
        // getDimension, and the same holds for the port height, margin and port margin below.
        val height = context.resources.getDimension(R.dimen.default_bar_height)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, context.resources.displayMetrics)
    }

    private val portHeight: Float by lazy {
        val height = context.resources.getDimension(R.dimen.default_port_height)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, context.resources.displayMetrics)
    }

    /**
     * Kept in pixels because bind applies it with COMPLEX_UNIT_PX, which lets the selected port
     * scale it by 1.2.
     */
    private val textSize: Float by lazy {
        context.resources.getDimension(R.dimen.text_15sp)
    }

    private val margin: Float by lazy {
        val margin = context.resources.getDimension(R.dimen.margin_2dp)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, margin, context.resources.displayMetrics)
    }

    private val portMargin: Float by lazy {
        val portMargin = context.resources.getDimension(R.dimen.default_port_margin)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, portMargin, context.resources.displayMetrics)
    }

    /**
     * Supplied through the constructor and handed to every PortViewHolder.
     */
    interface PortClickListener {
        fun onPortClick(index: Int, port: PortDataHandler.Port)
    }

    /**
     * Each PortViewHolder gets its own anonymous implementation from onCreateViewHolder, and that
     * implementation toggles selectedIndex.
     */
    interface PortSelectListener {
        fun onItemSelected(index: Int)
    }

    // ViewHolder for regular ports
    inner class PortViewHolder(
        val binding: ItemActPortBinding,
        val mPortClickedListener: PortClickListener,
        val portSelectListener: PortSelectListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind to the display port's own index, which is the number the tile shows.
         * It can differ from the adapter position that selection and the cached lists use.
         */
        var index: Int? = null;

        init {
            // Click handling is handed to GenericClickListener along with this adapter and this
            // holder.
            binding.itemPort.setOnClickListener(GenericClickListener(this@PortAdapter, this, 7))
        }
    }

    // ViewHolder for empty ports (placeholders)
    inner class EmptyViewHolder(val binding: ItemActPortBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    // Logarithmic utilization of the port's link capacity, in percent
    fun calculateUtilization(data: ActPortData): Double {
        // Denominator of the percentage, the log score of the link's full scale. A link speed not
        // in this list gives 0.0 here but gets the 1,000,000 maxSpeed below.
        var ifMaxValue: Double = when (data.linkSpeed) {
            "10M_F", "10M_H" -> Math.floor(333 * Math.log10(80.0))
            "100M_F", "100M_H" -> Math.floor(333 * Math.log10(800.0))
            "1G" -> Math.floor(333 * Math.log10(8000.0))
            "2_5G" -> Math.floor(333 * Math.log10(20000.0))
            "5G" -> Math.floor(333 * Math.log10(40000.0))
            "10G" -> Math.floor(333 * Math.log10(80000.0))
            "100/10M" -> Math.floor(333 * Math.log10(80.0))
            else -> 0.0
        }
        // Multiplying bytes by 8 gives bits, and the extra factor of 1000 is balanced by the
        // division by data.time below.
        val rateTmp = TrafficRateCalculator.totalBytes(
            data.rx,
            data.tx
        ) * 8 * 1000
        // A zero time would divide by zero, so 1000 is used in its place.
        val durationTmp = if (data.time == 0L) 1000L else data.time
        var portRate: Double = Math.floor(
            rateTmp.toDouble() / durationTmp
        )
        // The rate is divided by this scale before the log is taken, and unknown speeds share the
        // 1G value.
        val maxSpeed: Double = when (data.linkSpeed) {
            "10M_F", "10M_H" -> 10_000.0
            "100M_F", "100M_H" -> 100_000.0
            "1G" -> 1_000_000.0
            "2_5G" -> 2_500_000.0
            "5G" -> 5_000_000.0
            "10G" -> 10_000_000.0
            "100/10M" -> 10_000.0
            else -> 1_000_000.0
        }
        // Example for "1G": a portRate of 10,000,000 gives 10,000,000 / 1,000,000 = 10, log10 = 1,
        // then 333, then 33,300 after the ×100. ifMaxValue is floor(333 × log10 8000) = 1299, so
        // util = floor(33300 / 1299) = 25.
        var util = Math.floor(
            (Math.floor(333 * Math.log10(portRate / maxSpeed)) * 100) / ifMaxValue
        )
        // A rate below maxSpeed gives a negative log and a zero rate gives negative infinity, and
        // both are clamped to 0.
        if (util < 0) {
            return 0.0
        }
        return util
    }

    /**
     * getItemViewType splits positions between the two holder types, so any holder that is not a
     * PortViewHolder here is an EmptyViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is PortViewHolder) {
            // Handle regular port views
            val displayPort = mDataHandler.getDisplayPort(i)
            holder.index = displayPort.index
            // These defaults describe a disabled, unselected port, and only the enabled branch
            // overrides them.
            var cornerColor: Int = ContextCompat.getColor(context, R.color.portActDefault)
            var lineColor: Int = ContextCompat.getColor(context, R.color.textColorPort)
            var textColor: Int = ContextCompat.getColor(context, R.color.textColor_port_legend)
            var height: Float = portHeight
            var lineWidth: Int = 2
            var textSize = this.textSize
            var pivotMargin = portMargin
            // compX stays 0 unless the port is selected. When selected, it trims one margin from
            // the guideline offsets and the bar height so the larger tile fits.
            var compX = 0F

            // Determine if this port is in the top or bottom row
            val showTop: Boolean = if (oneRow) true else i % 2 == 0

            // showTop is true for every position in one-row mode, and for even positions only in
            // dual-row mode. It decides which side gets barHeight and which bar is used. Only
            // RegularPort slots get colors, selection and a bar, while other ports get only their
            // size.
            when (displayPort) {
                is PortDataHandler.RegularPort -> {
                    // Find matching activity data for this port
                    var backendData = ports.find { it.id == displayPort.id } ?: ActPortData(0, displayPort.id, displayPort.speed.toString(), 0, 0, 1000)
                    // Clearing linkSpeed makes the port count as down for the rest of this bind.
                    // When backendData came from ports, the stored entry is changed too.
                    if (!displayPort.isEnable || displayPort is PortDataHandler.FiberPort) backendData.linkSpeed = ""
                    // An empty speed or "down" skips the colors, selection, error stroke and bar,
                    // and it also disables the tile.
                    val isDisablePort = backendData.linkSpeed.isEmpty() || backendData.linkSpeed == "down"

                    if (!isDisablePort) {
                        // Determine corner color based on port speed
                        var cornerColorInt = R.color.portActDefault
                        // Speeds not listed here keep the default corner color.
                        when (backendData.linkSpeed) {
                            "10M_F", "10M_H", "100M_F", "100M_H", "100/10M" -> {cornerColorInt = R.color.portSpeed100M}
                            "1G" -> {cornerColorInt = R.color.portSpeed1G}
                            "2_5G" -> {cornerColorInt = R.color.portSpeed25G}
                            "5G" -> {cornerColorInt = R.color.portSpeed5G}
                            "10G" -> {cornerColorInt = R.color.portSpeed10G}
                        }
                        cornerColor = ContextCompat.getColor(context, cornerColorInt)
                        textColor = ContextCompat.getColor(context, R.color.textWhite)

                        // Highlight selected port
                        if (selectedIndex == i) {
                            // Selection is matched against the adapter position i, not the port's
                            // index. The tile grows by two margins while marginStart and marginEnd
                            // each shrink by one, so the total slot width stays the same.
                            lineWidth = 3
                            height += margin*2
                            textSize *= 1.2f
                            pivotMargin -= margin
                            compX = margin
                            lineColor = ContextCompat.getColor(context, R.color.stroke_line)
                        }

                        // Highlight ports with errors
                        val isError = (i in 0..errorFlags.lastIndex && errorFlags[i])
                        // A positive crc count, or a set flag at this position, turns the stroke
                        // red. The red replaces the selection color but keeps the thicker width.
                        if (backendData.crc > 0 || isError) {
                            lineColor = ContextCompat.getColor(context, R.color.textColorRedPort)
                        }
                    }

                    // Apply styling to port
                    val cornerPort = ContextCompat.getDrawable(context, R.drawable.corner_port_default) as GradientDrawable
                    cornerPort.setStroke(lineWidth, lineColor)
                    cornerPort.setColor(cornerColor)
                    holder.binding.tvIndex.text = holder.index.toString()
                    holder.binding.tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    holder.binding.tvIndex.setTextColor(textColor)
                    holder.binding.itemPort.isEnabled = !isDisablePort
                    holder.binding.itemPort.background = cornerPort

                    // Adjust container margins
                    var parentContainer = holder.binding.clParent
                    // Assigning layoutParams back makes the view lay itself out again with the new
                    // margins.
                    var containerParams = parentContainer.layoutParams as ViewGroup.MarginLayoutParams
                    var margin = pivotMargin.toInt()
                    containerParams.marginStart = margin
                    containerParams.marginEnd = margin
                    parentContainer.layoutParams = containerParams

                    // Adjust guideline positions based on row position
                    var guidelineTop = holder.binding.guidelineTop
                    // The bar's side gets barHeight of space and the other side only a margin.
                    // ceil on the top guideline and floor on the bottom one round the selected
                    // port's fractional offsets in opposite directions.
                    guidelineTop.setGuidelineBegin(ceil((if (showTop) barHeight else this.margin) - compX).toInt())
                    var guidelineBottom = holder.binding.guidelineBottom
                    guidelineBottom.setGuidelineEnd(Math.floor(((if (showTop) this.margin else barHeight) - compX).toDouble()).toInt())

                    // Adjust port width
                    var portView = holder.binding.itemPort
                    var itemLayoutParams = portView.layoutParams as ViewGroup.MarginLayoutParams
                    // The width comes from the port-height dimension, including any growth from
                    // selection.
                    itemLayoutParams.width = height.toInt()
                    portView.layoutParams = itemLayoutParams

                    // Update utilization progress bar
                    if (!isDisablePort) {
                        var pbView = if (showTop) holder.binding.pbTop else holder.binding.pbBottom
                        var progressBarParams = pbView.layoutParams as ViewGroup.MarginLayoutParams
                        progressBarParams.height = (barHeight - compX).toInt()
                        pbView.progressTintList = ColorStateList.valueOf(cornerColor)

                        // Get utilization level from cache or calculate it
                        val isContain = i in 0..utilizations.lastIndex
                        // -1.0 marks a position with no cached value, and only then is the
                        // utilization computed here. A cached value of -1.0 is computed again as
                        // well.
                        val util: Double = if(isContain) utilizations[i] else -1.0
                        pbView.progress = (if(util == -1.0) calculateUtilization(backendData) else utilizations[i]).toInt()
                        pbView.layoutParams = progressBarParams
                    } else {
                        // Both bars are reset because a recycled holder may still show a level
                        // from an earlier port.
                        holder.binding.pbTop.progress = 0
                        holder.binding.pbBottom.progress = 0
                    }
                }
                else -> {
                    // Other ports only keep their slot size and guideline positions
                    val portView = holder.binding.itemPort
                    val itemLayoutParams = portView.layoutParams as ViewGroup.MarginLayoutParams
                    // The port margin goes on the side away from the bar's row.
                    val portMarginPx = portMargin.toInt()
                    if (showTop) {
                        itemLayoutParams.bottomMargin = portMarginPx
                    } else {
                        itemLayoutParams.topMargin = portMarginPx
                    }
                    itemLayoutParams.width = portHeight.toInt()
                    portView.layoutParams = itemLayoutParams
                    holder.binding.guidelineTop.setGuidelineBegin((if (showTop) barHeight else margin).toInt())
                    holder.binding.guidelineBottom.setGuidelineEnd((if (showTop) margin else barHeight).toInt())
                }
            }

            // Ensure only the correct row's progress bar is visible
            holder.binding.pbTop.visibility = if (showTop) View.VISIBLE else View.GONE
            // This runs for both branches, so the other row's bar is hidden even if a recycled
            // holder had shown it.
            holder.binding.pbBottom.visibility = if (showTop) View.GONE else View.VISIBLE

        } else {
            // Hide empty ports (placeholders)
            holder as EmptyViewHolder
            // INVISIBLE keeps the tile's space while the GONE bars take none, so with the 18-pixel
            // width the slot stays as a narrow gap.
            holder.binding.itemPort.visibility = View.INVISIBLE
            holder.binding.tvIndex.visibility = View.INVISIBLE
            holder.binding.pbTop.visibility = View.GONE
            holder.binding.pbBottom.visibility = View.GONE
            holder.binding.itemPort.layoutParams.width = 18 // Fixed small width for empty slot
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here so the lazy dimensions and onBindViewHolder have a context, since each
        // holder is created before it is bound.
        context = parent.context
        var inflater = LayoutInflater.from(context)
        var view = inflater.inflate(R.layout.item_act_port, parent, false)
        val binding = ItemActPortBinding.bind(view)

        // Create appropriate view holder based on view type
        return if(viewType == 10000) {
            // Example: with selectedIndex 3, a click on 5 sets 5 and redraws 3 and 5. A second
            // click on 5 sets -1 and redraws only 5.
            PortViewHolder(binding, clickListener, object:PortSelectListener {
                override fun onItemSelected(index: Int) {
                    // Toggle selection on click
                    val previousIndex = selectedIndex
                    if(index == previousIndex) {
                        selectedIndex = -1 // Deselect if already selected
                    } else {
                        selectedIndex = index
                        notifyItemChanged(previousIndex)
                    }
                    notifyItemChanged(index)
                }})
        } else {
            EmptyViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // Both the count and the contents of each slot come from mDataHandler.
        return mDataHandler.getDisplayListSize()
    }

    override fun getItemViewType(position: Int): Int {
        // 10001 leads to an EmptyViewHolder in onCreateViewHolder, and every other slot gets 10000
        // and a PortViewHolder.
        return if (mDataHandler.getDisplayPort(position) is PortDataHandler.EmptyPort) {
            10001
        } else {
            10000
        }
    }
}
