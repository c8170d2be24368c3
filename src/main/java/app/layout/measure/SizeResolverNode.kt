package app.layout.measure

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver

/**
 * Reports the constraints of the latest measure pass to callers of size(), which suspend until usable
 * constraints arrive.
 */
class SizeResolverNode : SizeResolver, LayoutModifier {
    val sizeState = MutableStateFlow(InitialConstraints)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Recorded before measuring the child, so a pending size() can resume during this pass.
        sizeState.value = constraints
        val placeable = measurable.measure(constraints)

        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * Resumes with the first recorded constraints whose max width and height are both non-zero.
     */
    override suspend fun size(): Size {
        return sizeState.mapNotNull {
            val width = it.maxWidth
            val height = it.maxHeight

            // Constraints with a zero dimension are skipped until a real measure pass arrives
            if (width == 0 || height == 0) return@mapNotNull null

            // An unbounded dimension has a non-zero max, so it passes the zero check and maps to
            // Dimension.Undefined.
            val widthDim = if (it.hasBoundedWidth) {
                Dimension.Pixels(width)
            } else {
                Dimension.Undefined
            }
            val heightDim = if (it.hasBoundedHeight) {
                Dimension.Pixels(height)
            } else {
                Dimension.Undefined
            }
            Size(widthDim, heightDim)
        }.first()
    }
}
