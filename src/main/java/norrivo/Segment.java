package norrivo;

import detector.CoordinatePair;
import detector.FinderResult;
import java.util.Objects;

/**
 * Immutable link in a segment path; a null end marks the final segment.
 */
final class Segment {

  private final CoordinatePair cost;
  private final CoordinatePair to;
  private final FinderResult from;

  Segment(CoordinatePair cost, CoordinatePair to, FinderResult from) {
    this.cost = cost;
    this.to = to;
    this.from = from;
  }

  FinderResult getCost() {
    return from;
  }

  CoordinatePair getFrom() {
    return cost;
  }

  CoordinatePair getTo() {
    return to;
  }

  boolean isLast() {
    return to == null;
  }

  /**
   * Compares all three fields, nulls included, so it agrees with hashCode.
   */
  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Segment)) return false;

    Segment segment = (Segment) other;
    return Objects.equals(cost, segment.cost)
        && Objects.equals(to, segment.to)
        && Objects.equals(from, segment.from);
  }

  @Override
  public int hashCode() {
    // Nulls hash to 0 through Objects.hashCode.
    return Objects.hashCode(cost)
        ^ Objects.hashCode(to)
        ^ Objects.hashCode(from);
  }

  @Override
  public String toString() {
    // Prints only the level of the third field, or "null".
    return "[ " + cost + " , " + to + " : " + (from == null ? "null" : from.getLevel()) + " ]";
  }
}
