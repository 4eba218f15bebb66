/*
 * Exposes one string resource id as a public int constant.
 */
package resourceids;

public final class StringIds {
  public static final int stringResId = 2131820778;
}
