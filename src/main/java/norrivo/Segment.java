/*
 * Holds one step of a path as a start coordinate pair, an end pair and the finder result linked to
 * it. A null end marks the final step. Equality and hashing cover all three fields and accept
 * nulls in any of them.
 */
package norrivo;

import detector.CoordinatePair;
import detector.FinderResult;
import java.util.Objects;

final class Segment {

  private final CoordinatePair from;
  private final CoordinatePair to;
  private final FinderResult finderResult;

  Segment(CoordinatePair from, CoordinatePair to, FinderResult finderResult) {
    this.from = from;
    this.to = to;
    this.finderResult = finderResult;
  }

  FinderResult getFinderResult() {
    return finderResult;
  }

  CoordinatePair getFrom() {
    return from;
  }

  CoordinatePair getTo() {
    return to;
  }

  /**
   * True when there is no end point, the same null check the bit encoder uses to drop the last
   * value.
   */
  boolean isLast() {
    return to == null;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Segment)) return false;

    Segment segment = (Segment) other;
    return Objects.equals(from, segment.from)
        && Objects.equals(to, segment.to)
        && Objects.equals(finderResult, segment.finderResult);
  }

  @Override
  public int hashCode() {
    // XOR of the three hashes stays consistent with equals, but a segment and its reverse with the
    // same finder result hash alike.
    return Objects.hashCode(from)
        ^ Objects.hashCode(to)
        ^ Objects.hashCode(finderResult);
  }

  @Override
  public String toString() {
    // Prints only the finder result's level, or "null" when there is none.
    return "[ " + from + " , " + to + " : " + (finderResult == null ? "null" : finderResult.getLevel()) + " ]";
  }
}
