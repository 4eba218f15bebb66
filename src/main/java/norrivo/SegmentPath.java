/*
 * Keeps an ordered list of segments together with a length and a closed flag. The constructor
 * copies the given list, so later changes to the caller's list leave the path as it was. Equality
 * and hashing use the segments and the flag but not the length.
 */
package norrivo;

import java.util.ArrayList;
import java.util.List;

final class SegmentPath {
  private final List<Segment> segments;
  private final int length;
  private final boolean closed;

  SegmentPath(List<Segment> segments, int length, boolean closed) {
    // Copying here isolates the path from the caller's list; getSegments still returns this
    // internal list itself.
    this.segments = new ArrayList<>(segments);
    this.length = length;
    this.closed = closed;
  }

  List<Segment> getSegments() {
    return segments;
  }

  int getLength() {
    return length;
  }

  /**
   * Compares the segments only, so two paths that differ just in closed still match here.
   */
  boolean sameSegments(List<Segment> otherSegments) {
    return segments.equals(otherSegments);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof SegmentPath)) return false;
    SegmentPath otherSegmentPath = ((SegmentPath) other);
    return segments.equals(otherSegmentPath.getSegments())
        && closed == otherSegmentPath.closed;
  }

  @Override
  public int hashCode() {
    return segments.hashCode() ^ Boolean.valueOf(closed).hashCode();
  }

  @Override
  public String toString() {
    // Shows only the segments, not the length or the closed flag.
    return "{ " + segments + " }";
  }
}
