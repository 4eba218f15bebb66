/*
 * Base for one-dimensional barcode readers on ZXing's OneDReader, adding per-instance scratch
 * arrays and static helpers that judge run-length counts. Subclasses reach the buffers through the
 * protected getters, which return the live arrays, so calls on one instance share and overwrite
 * the same storage. The helpers nudge a count up or down by the largest or smallest weight, test a
 * finder ratio, and pick the first pattern within variance limits.
 */
package detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class PatternDetector extends OneDReader {
    private final int[] counts = new int[4];
    private final int[] states = new int[8];
    private final float[] distances = new float[4];
    private final float[] variances = new float[4];
    /**
     * averages and tempCounts are half the length of states, so each has four entries.
     */
    private final int[] averages = new int[this.states.length / 2];
    private final int[] tempCounts = new int[this.states.length / 2];

    protected PatternDetector() {
    }

    /**
     * Decrements the count with the lowest weight, and on ties the earliest index wins. Only the
     * first counts.length weights are read, so weights must be at least that long.
     */
    protected static void decrementMinWeight(int[] counts, float[] weights) {
        int index = 0;
        float min = weights[0];

        for(int i = 1; i < counts.length; ++i) {
            if (weights[i] < min) {
                min = weights[i];
                index = i;
            }
        }

        --counts[index];
    }

    /**
     * Mirror of decrementMinWeight: increments the count with the highest weight, with the
     * earliest index winning on ties.
     */
    protected static void incrementMaxWeight(int[] counts, float[] weights) {
        int index = 0;
        float max = weights[0];

        for(int i = 1; i < counts.length; ++i) {
            if (weights[i] > max) {
                max = weights[i];
                index = i;
            }
        }

        ++counts[index];
    }

    // The first two counts must make up a fixed share of the total, and no count may be ten times another.
    protected static boolean isFinderRatio(int[] counts) {
        int count = counts[0] + counts[1];
        float ratio = (float)count / (float)(count + counts[2] + counts[3]);
        // For example, counts {10,9,2,2} give 19/23, about 0.83, which lies inside the range of
        // roughly 0.79 to 0.89.
        if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;

            for (int value : counts) {
                if (value > max) {
                    max = value;
                }

                if (value < min) {
                    min = value;
                }
            }

            // For the same {10,9,2,2}, the max is 10 and the min is 2, and 10 is below 20, so the
            // ratio passes.
            return max < 10 * min;
        } else {
            return false;
        }
    }

    // Returns the index of the first pattern close enough to the given counters.
    protected static int findBestMatch(int[] counters, int[][] patterns) throws NotFoundException {
        for(int i = 0; i < patterns.length; ++i) {
            int[] pattern = patterns[i];
            // 0.45 is the per-element limit given to ZXing's patternMatchVariance and 0.2 the
            // accepted total. The first pattern that passes is returned even if a later one would
            // fit better.
            if (patternMatchVariance(counters, pattern, 0.45F) < 0.2F) {
                return i;
            }
        }

        // The shared NotFoundException is thrown when no pattern passes, including when patterns
        // is empty.
        throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getStates() {
        return this.states;
    }

    protected final int[] getCounts() {
        return this.counts;
    }

    protected final int[] getTempCounts() {
        return this.tempCounts;
    }

    protected final float[] getVariances() {
        return this.variances;
    }

    protected final int[] getAverages() {
        return this.averages;
    }

    protected final float[] getDistances() {
        return this.distances;
    }
}
