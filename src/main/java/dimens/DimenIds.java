/*
 * Exposes one public int constant that other code can reference directly.
 */
package dimens;

public final class DimenIds {
  public static final int dimenResId = 2131165296;
}
