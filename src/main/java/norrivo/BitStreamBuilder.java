/*
 * Packs the X coordinates of a chain of segments into a BitArray, 12 bits per value, most
 * significant bit first. The first segment contributes only its end point, and each later segment
 * contributes its start point and, if it has one, its end point. The list must be non-empty and
 * its first segment must have a non-null end. Only the low 12 bits of each X are written, so
 * values from 0 to 4095 survive unchanged.
 */
package norrivo;

import com.google.zxing.common.BitArray;
import java.util.List;

final class BitStreamBuilder {

  static BitArray encode(List<Segment> segments) {
    // Value count: one for the first segment, two for each later one, less one if the last has no
    // end. Example: 3 segments with a null final end give 3*2-1-1 = 4 values, 48 bits.
    int numberOfBits = segments.size() * 2 - 1;
    
    if (segments.get(segments.size() - 1).getTo() == null) {
      numberOfBits--;
    }

    BitArray bitArray = new BitArray(numberOfBits * 12);
    int bit = 0;

    // The first segment's start point is never written; only its end X opens the stream.
    int from = segments.get(0).getTo().getX();
    // Bit 11 down to bit 0 keeps the order most significant first, so X = 5 writes nine clear bits
    // and then 1, 0, 1.
    for (int i = 11; i >= 0; i--) {
      if ((1 << i & from) != 0) {
        bitArray.set(bit);
      }
      bit++;
    }

    for (int s = 1; s < segments.size(); s++) {
      Segment currentSegment = segments.get(s);

      from = currentSegment.getFrom().getX();
      for (int i = 11; i >= 0; i--) {
        if ((1 << i & from) != 0) {
          bitArray.set(bit);
        }
        bit++;
      }
      // A null end is assumed only on the last segment, which the size computed above also
      // assumes.
      if (currentSegment.getTo() != null) {
        int to = currentSegment.getTo().getX();
        for (int i = 11; i >= 0; i--) {
          if ((1 << i & to) != 0) {
            bitArray.set(bit);
          }
          bit++;
        }
      }
    }

    return bitArray;
  }
}
