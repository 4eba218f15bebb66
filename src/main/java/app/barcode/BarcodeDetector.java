package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Finds the corner points of the start and stop patterns of barcodes in a bit matrix.
 */
public final class BarcodeDetector {

  /**
   * One entry per barcode. Stops after the first find when multi is false, and stops when a search
   * finds nothing and nothing was found since the last restart.
   */
  private static List<ResultPoint[]> findPatternRows(boolean multi, BitMatrix image) {
    List<ResultPoint[]> found = new ArrayList<>();
    boolean hasEnoughPoints = false;
    int row = 0;
    int column = 0;
    while (row < image.getHeight()) {
      ResultPoint[] result = findPatternPair(image, row, column);
      // Index 0 belongs to the first pattern and index 3 to the second, so this means neither
      // pattern was found.
      if (result[0] == null && result[3] == null) {
        if (!hasEnoughPoints) {
          break;
        }
        // Nothing found from this column: restart at the first column below the barcodes found so far
        hasEnoughPoints = false;
        column = 0;
        for (ResultPoint[] point : found) {
          if (point[1] != null) {
            row = (int) Math.max(row, point[1].getY());
          }
          if (point[3] != null) {
            row = Math.max(row, (int) point[3].getY());
          }
        }
        // Resume five rows below the lowest bottom edge found so far.
        row += 5;
        continue;
      }
      found.add(result);
      if (!multi) {
        break;
      }
      hasEnoughPoints = true;
      // Continue searching to the right of the barcode just found
      if (result[2] != null) {
        column = (int) result[2].getX();
        row = (int) result[2].getY();
      } else {
        column = (int) result[4].getX();
        row = (int) result[4].getY();
      }
    }
    return found;
  }

  /**
   * Slots in the eight-point result for the four corners of each pattern: first pattern at 0, 4,
   * 1, 5; second at 6, 2, 7, 3.
   */
  private static final int[] startPatternSlots = { 0, 4, 1, 5 };
  private static final int[] endPatternSlots = { 6, 2, 7, 3 };
  /**
   * Relative widths of alternating bars and spaces, starting with a bar.
   */
  private static final int[] guardPattern = { 8, 1, 1, 1, 1, 1, 1, 3 };
  private static final int[] barPattern = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };

  private static void copyPoints(ResultPoint[] dst, ResultPoint[] src, int[] indexs) {
    for (int i = 0; i < indexs.length; ++i) {
      dst[indexs[i]] = src[i];
    }
  }

  /**
   * Searches the matrix for barcodes; when none are found, searches again on a transformed copy.
   */
  public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multi)
      throws NotFoundException {
    BitMatrix binary = image.getBlackMatrix();
    List<ResultPoint[]> patternRows;
    patternRows = findPatternRows(multi, binary);
    if (patternRows.isEmpty()) {
      // The search runs on a transformed clone, and the result carries that clone, so the points
      // use its coordinates.
      binary = binary.clone();
      binary.rotate180();
      patternRows = findPatternRows(multi, binary);
    }
    return new DetectionResult(binary, patternRows);
  }

  /**
   * Searches a row for the pattern, after moving left over at most three pixels for which the
   * matrix reports true.
   *
   * @return start/end horizontal offset of the pattern, or {@code null} if it is not found
   */
  private static int[] scanRun(BitMatrix bits, int col, int row, int right, boolean reverse, int[] pattern, int[] counters) {
    int pixelDrift = 0;
    Arrays.fill(counters, 0, counters.length, 0);
    while (bits.get(col, row) && col > 0) {
      if (pixelDrift++ >= 3) {
        break;
      }
      --col;
    }
    int stripsInState = 0;
    int firstPixel = col;
    while (col < right) {
      // A pixel of the current color extends the current strip. reverse tracks which color that
      // is.
      if (bits.get(col, row) != reverse) {
        ++counters[stripsInState];
      } else {
        if (stripsInState == pattern.length - 1) {
          // All counters filled: test this window, then shift it by two bars
          if (computeVariance(counters, pattern, 0.8f) < 0.42f) {
            return new int[] {firstPixel, col};
          }
          // Drop the oldest bar and space so the window still starts on a bar. firstPixel moves
          // past them and the counters shift left by two.
          firstPixel += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, stripsInState - 1);
          counters[stripsInState - 1] = 0;
          counters[stripsInState] = 0;
          --stripsInState;
        } else {
          ++stripsInState;
        }
        counters[stripsInState] = 1;
        reverse = !reverse; // switch to the other color
      }
      ++col;
    }
    // Test the last window once the end of the row is reached
    if (stripsInState == pattern.length - 1) {
      if (computeVariance(counters, pattern, 0.8f) < 0.42f) {
        // col equals right here, so the end is the last pixel scanned.
        return new int[] {firstPixel, col - 1};
      }
    }
    return null;
  }

  /**
   * Finds the four corners of a pattern: the first rows where it is found going down every five
   * rows, then the last row where it continues going further down.
   *
   * @return the corner points, or all {@code null} if the pattern spans fewer than ten rows
   */
  private static ResultPoint[] findPatternCorners(BitMatrix image, int maxRows, int width, int startRows, int startSkip, int[] pattern) {
    ResultPoint[] result = new ResultPoint[4];
    boolean done = false;
    int[] counters = new int[pattern.length];
    // Only every fifth row is sampled, so a pattern shorter than five rows can be missed.
    for (; startRows < maxRows; startRows += 5) {
      int[] loc = scanRun(image, startSkip, startRows, width, false, pattern, counters);
      if (loc != null) {
        // Move up while the pattern is still found
        while (startRows > 0) {
          int[] prevloc = scanRun(image, startSkip, --startRows, width, false, pattern, counters);
          if (prevloc == null) {
            // Undo the failed step so startRows is the topmost matching row.
            startRows++;
            break;
          }
          loc = prevloc;
        }
        result[0] = new ResultPoint(loc[0], (float) startRows);
        result[1] = new ResultPoint(loc[1], (float) startRows);
        done = true;
        break;
      }
    }
    // Move down till we fail
    int next = startRows + 1;
    if (done) {
      int[] loc = new int[] {(int) result[0].getX(), (int) result[1].getX()};
      final int consecutiveLastFailCount = 25;
      int consecutiveFailCount = 0;
      for (; next < maxRows; ++next) {
        int[] prevloc = scanRun(image, loc[0], next, width, false, pattern, counters);
        // A row counts only if both edges moved fewer than 5 pixels. This lets the scan follow a
        // slanted pattern.
        if (prevloc != null && Math.abs(loc[0] - prevloc[0]) < 5 &&
            Math.abs(loc[1] - prevloc[1]) < 5) {
          loc = prevloc;
          consecutiveFailCount = 0;
        } else {
          // The loop breaks on the 27th miss in a row, so gaps of up to 26 rows are bridged.
          if (consecutiveFailCount > consecutiveLastFailCount) {
            break;
          }
          ++consecutiveFailCount;
        }
      }
      // Step back to the last matching row. Example: a match at 40 and misses at 41 to 67 break at
      // 67 with count 26; 67 - 27 = 40.
      next -= consecutiveFailCount + 1;
      result[2] = new ResultPoint(loc[0], (float) next);
      result[3] = new ResultPoint(loc[1], (float) next);
    }
    // The pattern must span at least ten rows. If nothing was found, result is already all null.
    if (next - startRows < 10) {
      Arrays.fill(result, null);
    }
    return result;
  }

  private static ResultPoint[] findPatternPair(BitMatrix image, int startRows, int startSkip) {
    int maxRows = image.getHeight();
    int width = image.getWidth();
    ResultPoint[] foundBothPairs = new ResultPoint[8];
    copyPoints(foundBothPairs, findPatternCorners(image, maxRows, width, startRows, startSkip, guardPattern), startPatternSlots);
    // Search the second pattern from where the first one was found
    if (foundBothPairs[4] != null) {
      // The second pattern is searched from the first pattern's top-right corner.
      startSkip = (int) foundBothPairs[4].getX();
      startRows = (int) foundBothPairs[4].getY();
    }
    copyPoints(foundBothPairs, findPatternCorners(image, maxRows, width, startRows, startSkip, barPattern), endPatternSlots);
    return foundBothPairs;
  }

  /**
   * Computes a variance between the image data and expected pattern for a given scan window.
   *
   * @param counters image data
   * @param pattern pattern to test
   * @param maxVariance maximum difference allowed per element, relative to the unit width
   * @return total variance between image data and expected pattern or Float.POSITIVE_INFINITY if proposed
   *  pattern would almost certainly be rejected.
   */
  private static float computeVariance(int[] counters, int[] pattern, float maxVariance) {
    int size = counters.length;
    int totalWN = 0;
    int totalAN = 0;
    for (int i = 0; i < size; i++) {
      totalWN += counters[i];
      totalAN += pattern[i];
    }
    // Fewer pixels than pattern units would mean under one pixel per unit.
    if (totalWN < totalAN) {
      return Float.POSITIVE_INFINITY;
    }
    // Example: counters summing to 34 against guardPattern's 17 give unit 2. With 0.8, each
    // element may be off by at most 1.6 pixels.
    float unitBary = totalWN / (float) totalAN;
    float maxIndividualVariance = maxVariance * unitBary;
    float totalVarianceSum = 0.0f;
    for (int x = 0; x < size; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBary;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVarianceSum += variance;
    }
    // Dividing by the pixel total keeps the result independent of scale.
    return totalVarianceSum / totalWN;
  }

}
