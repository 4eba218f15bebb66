package resourceids;

/**
 * Android layout resource ids, used wherever an int layout id is expected.
 */
public final class LayoutIds {
  public static final int firstLayoutId = 2131492904;

  public static final int secondLayoutId = 2131492905;

  public static final int thirdLayoutId = 2131492906;
}
