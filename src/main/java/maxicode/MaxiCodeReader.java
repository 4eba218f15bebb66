package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 *
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  /**
   * The sampled grid is always 30 columns by 33 rows, whatever the size of the enclosing
   * rectangle.
   */
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the result holding the content encoded by the MaxiCode
   * @throws NotFoundException if a MaxiCode cannot be found
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    // Sampling assumes a pure image: the whole enclosing rectangle of black pixels is read as the
    // symbol.
    BitMatrix matrix = sampleBitMatrix(image.getBlackMatrix());

    DecoderResult decoderResult = decoder.decode(matrix, hints);

    Result result =
        new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Maxicode has no concept of positioning
    return result;
  }

  @Override
  public void reset() {
      // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static BitMatrix sampleBitMatrix(BitMatrix image) {
    try {
      int[] enclosingRectangle = image.getEnclosingRectangle();
      // Without a rectangle there is nothing to sample, so this reports not found.
      if (enclosingRectangle == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      int left = enclosingRectangle[0];
      int top = enclosingRectangle[1];
      int width = enclosingRectangle[2];
      int height = enclosingRectangle[3];

      // Now just read off the bits
      BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
      for (int y = 0; y < MATRIX_HEIGHT; y++) {
        // Samples the centre of each row band; e.g. height 66 gives iy = top + 1 for row 0 and top
        // + 3 for row 1.
        int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
        for (int x = 0; x < MATRIX_WIDTH; x++) {
          // Odd rows are shifted by half a module; the offset can walk off the
          // image if left + width = the right boundary, so cap it.
          int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH, width - 1);
          // E.g. width 60, x 29 on an odd row: (1740 + 30 + 30) / 30 = 60, capped to 59.
          if (image.get(ix, iy)) {
            bits.set(x, y);
          }
        }
      }
      return bits;
    } catch (Throwable thrown) {
      // Rethrows the caught throwable as is, so a NotFoundException reaches the caller unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so it never throws ClassCastException. The method never
    // returns; the return type only lets callers write throw.
    throw (T) thrown;
  }

}
