/*
 * Holds a four-cornered shape made of Points and turns it into an android.graphics.Path for
 * drawing; equals, hashCode and toString all cover the four corners.
 */
package app.channel;

import android.graphics.Path;

import java.util.Objects;

public final class Trapezoid {
    public final Point leftTop;
    public final Point leftBottom;
    public final Point rightTop;
    public final Point rightBottom;

    /**
     * Traces leftTop, leftBottom, rightBottom, rightTop and back to leftTop, so the outline does
     * not cross itself when the corners lie where their names say. The last lineTo returns to the
     * start; close() is not called.
     */
    public final Path toPath() {
        Path path = new Path();
        path.moveTo(this.leftTop.x, this.leftTop.y);
        path.lineTo(this.leftBottom.x, this.leftBottom.y);
        path.lineTo(this.rightBottom.x, this.rightBottom.y);
        path.lineTo(this.rightTop.x, this.rightTop.y);
        path.lineTo(this.leftTop.x, this.leftTop.y);
        return path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Trapezoid)) {
            return false;
        } else {
            Trapezoid other2 = (Trapezoid) other;
            if (!Objects.equals(this.leftTop, other2.leftTop)) {
                return false;
            } else if (!Objects.equals(this.leftBottom, other2.leftBottom)) {
                return false;
            } else if (!Objects.equals(this.rightTop, other2.rightTop)) {
                return false;
            } else {
                return Objects.equals(this.rightBottom, other2.rightBottom);
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls hashCode on every corner, so hashing needs all four non-null, while equals accepts
        // nulls through Objects.equals.
        int result = this.leftTop.hashCode();
        result = result * 31 + this.leftBottom.hashCode();
        result = result * 31 + this.rightTop.hashCode();
        return result * 31 + this.rightBottom.hashCode();
    }

    @Override
    public String toString() {
        return "Trapezoid(leftTop=" + this.leftTop + ", leftBottom=" + this.leftBottom + ", rightTop=" + this.rightTop + ", rightBottom=" + this.rightBottom + ')';
    }

    public Trapezoid(Point leftTop, Point leftBottom, Point rightTop, Point rightBottom) {
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
    }
}
