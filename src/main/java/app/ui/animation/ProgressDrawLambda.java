/*
 * Draw callback that paints two cross-faded layers, the node's own content and an arc, each driven
 * by its own animated fraction. For each fraction between 0.01 and 0.99 inclusive, the layer is
 * drawn inside a saved canvas layer whose painter alpha equals the fraction. Above 0.99 the layer
 * is drawn directly, and below 0.01 it is skipped. The arc call's result is written back into
 * arcState. The draw scope's size and layout direction are recorded at the end of every pass for
 * the next one.
 */
package app.ui.animation;

import geometry.Size;

import graphics.ArcStyle;
import graphics.Brush;
import graphics.Canvas;
import graphics.Painter;

import drawing.DrawScope;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import shapes.Rect;

import runtime.MutableState;
import runtime.State;

import layout.LayoutDirection;

import sdk.SdkConfigHolder;

import kotlin.Unit;

import holder.ValueRef;

public final class ProgressDrawLambda extends Lambda implements Function1 {
    public final ValueRef<ArcStyle> arcState;
    public final long colorValue;
    public final ValueRef<LayoutDirection> layoutDirection;
    public final Painter progressPainter;
    public final AnimatedFloat progressValue;
    public final State<Float> progressState;
    public final State<Float> rotationState;
    public final MutableState<Float> sweepState;
    public final ValueRef<Size> sizeState;
    public final Brush brushSpec;

    @Override
    public final Object invoke(Object drawInfo) {
        float fraction = FloatStates.readProgress(this.progressState);
        boolean visible;
        // Example: 0.5 draws the content through a layer at alpha 0.5, exactly 0.99 still goes
        // through a layer, 0.995 draws it directly, and 0.005 draws nothing.
        if (0.01F <= fraction && fraction <= 0.99F) {
            visible = true;
        } else {
            visible = false;
        }

        Canvas canvas;
        if (visible) {
            // The painter is handed to saveLayer as the layer paint, so its alpha has to be set
            // before the layer is opened.
            this.progressPainter.setAlpha(FloatStates.readProgress(this.progressState));
            Painter paintingComposable = this.progressPainter;
            canvas = ((DrawScope)drawInfo).getDrawContext().getCanvas();
            canvas.saveLayer(Rect.fromSize(((DrawScope)drawInfo).getSize()), paintingComposable);
            ((DrawScope)drawInfo).drawContent();
            // Pops the layer saved just above; each saveLayer in this method is matched by exactly
            // one restore.
            canvas.restore();
        } else if (FloatStates.readProgress(this.progressState) >= 0.99F) {
            ((DrawScope)drawInfo).drawContent();
        }

        fraction = FloatStates.readRotation(this.rotationState);
        if (0.01F <= fraction && fraction <= 0.99F) {
            visible = true;
        } else {
            visible = false;
        }

        // The same painter is reused for the arc layer, so its alpha is overwritten with the
        // rotation fraction here.
        if (visible) {
            this.progressPainter.setAlpha(FloatStates.readRotation(this.rotationState));
            Painter paintingComposable = this.progressPainter;
            ValueRef<ArcStyle> arcSpec = this.arcState;
            Brush brushSpecr = this.brushSpec;
            long colorValue = this.colorValue;
            AnimatedFloat progress = this.progressValue;
            float sweep = ((Number)this.sweepState.getValue()).floatValue();
            ValueRef<LayoutDirection> layoutDirection = this.layoutDirection;
            ValueRef<Size> sizeState = this.sizeState;
            canvas = ((DrawScope)drawInfo).getDrawContext().getCanvas();
            canvas.saveLayer(Rect.fromSize(((DrawScope)drawInfo).getSize()), paintingComposable);
            // drawArc receives the previous ArcStyle and the size and layout direction stored on
            // the last pass, and its return value replaces arcState for the next pass.
            arcSpec.value = SdkConfigHolder.drawArc((DrawScope)drawInfo, brushSpecr, colorValue, progress, sweep, arcSpec.value, layoutDirection.value, sizeState.value);
            canvas.restore();
        } else if (FloatStates.readRotation(this.rotationState) >= 0.99F) {
            this.arcState.value = SdkConfigHolder.drawArc((DrawScope)drawInfo, this.brushSpec, this.colorValue, this.progressValue, ((Number)this.sweepState.getValue()).floatValue(), this.arcState.value, this.layoutDirection.value, this.sizeState.value);
        }

        // Stored only after both layers are drawn, so drawArc always sees the values from the
        // previous invocation; on the first call it sees whatever the caller put in these refs.
        this.sizeState.value = new Size(((DrawScope)drawInfo).getSize());
        this.layoutDirection.value = ((DrawScope)drawInfo).getLayoutDirection();
        return Unit.INSTANCE;
    }

    public ProgressDrawLambda(Painter progressPainter, ValueRef<ArcStyle> arcState, Brush brushSpec, long colorValue, AnimatedFloat progressValue, ValueRef<LayoutDirection> layoutDirection, ValueRef<Size> sizeState, State<Float> progressState, State<Float> rotationState, MutableState<Float> sweepState) {
        super(1);
        this.progressPainter = progressPainter;
        this.arcState = arcState;
        this.brushSpec = brushSpec;
        this.colorValue = colorValue;
        this.progressValue = progressValue;
        this.layoutDirection = layoutDirection;
        this.sizeState = sizeState;
        this.progressState = progressState;
        this.rotationState = rotationState;
        this.sweepState = sweepState;
    }
}
