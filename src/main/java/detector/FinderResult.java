/*
 * Holds one match result: a level, its bit values, and the two ends of a horizontal span on row y
 * stored as ZXing points.
 */
package detector;

import com.google.zxing.ResultPoint;

public final class FinderResult {
    private final int level;
    private final int[] bits;
    private final ResultPoint[] points;

    public FinderResult(int level, int[] bits, int x1, int x2, int y) {
        this.level = level;
        // The caller's array is kept without copying, and getBits returns that same array, so
        // changes made on either side are shared.
        this.bits = bits;
        // Both points share y and give the left and right x ends of the match.
        this.points = new ResultPoint[]{new ResultPoint((float)x1, (float)y), new ResultPoint((float)x2, (float)y)};
    }

    public ResultPoint[] getPoints() {
        return this.points;
    }

    public int[] getBits() {
        return this.bits;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FinderResult)) {
            return false;
        } else {
            FinderResult result = (FinderResult)other;
            // Only level counts for equality and hashing, so two results with the same level but
            // different bits or points are equal, and a set keeps only one of them.
            return this.level == result.level;
        }
    }

    @Override
    public int hashCode() {
        return this.level;
    }
}
