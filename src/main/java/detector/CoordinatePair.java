/*
 * Immutable integer x and y pair with value equality, usable as a map or set key.
 */
package detector;

public class CoordinatePair {
    private final int xCoord;
    private final int yCoord;

    public CoordinatePair(int x, int y) {
        this.xCoord = x;
        this.yCoord = y;
    }

    public final int getY() {
        return this.yCoord;
    }

    public final int getX() {
        return this.xCoord;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof CoordinatePair)) {
            return false;
        } else {
            CoordinatePair other = (CoordinatePair)object;
            return this.xCoord == other.xCoord && this.yCoord == other.yCoord;
        }
    }

    public final int hashCode() {
        // XOR of the coordinates keeps equal pairs hashing equally, but swapped pairs collide:
        // (2,5) and (5,2) both give 7, and every pair with x equal to y gives 0.
        return this.xCoord ^ this.yCoord;
    }

    public final String toString() {
        // Prints x followed by y in parentheses, so (3,4) becomes 3(4).
        return this.xCoord + "(" + this.yCoord + ')';
    }
}
