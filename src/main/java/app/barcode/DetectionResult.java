package app.barcode;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * The searched bit matrix and the corner points of every barcode found in it.
 */
public final class DetectionResult {

  private final BitMatrix bits;
  private final List<ResultPoint[]> points;

  /**
   * Both references are stored as given. The points use the coordinates of bits.
   */
  public DetectionResult(BitMatrix bits, List<ResultPoint[]> points) {
    this.bits = bits;
    this.points = points;
  }

  public BitMatrix getBits() {
    return bits;
  }

  public List<ResultPoint[]> getPoints() {
    return points;
  }

}
