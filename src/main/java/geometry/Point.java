/*
 * Immutable integer 2D point with value equality on both coordinates.
 */
package geometry;

public final class Point {

    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Point)) return false;
        Point point = (Point) o;
        if (x != point.x) return false;
        if (y != point.y) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = x;
        // Example: (2, 3) gives 31*2+3 = 65, and (0, 65) also gives 65, so different points can
        // share a hash.
        result = 31 * result + y;
        return result;
    }

    @Override
    public String toString() {
        return "Point(x=" + x + ", y=" + y + ')';
    }
}
