/*
 * Holds an immutable float x and y, used for chart bar positions and for Trapezoid corners.
 */
package app.channel;

public final class Point {
    public final float x;
    public final float y;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Point)) {
            return false;
        } else {
            Point other2 = (Point) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
            // floatToIntBits in hashCode.
            if (Float.compare(this.x, other2.x) != 0) {
                return false;
            } else {
                return Float.compare(this.y, other2.y) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.x);
        return result * 31 + Float.floatToIntBits(this.y);
    }

    @Override
    public String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ')';
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
