package androidx.databinding.i;

public final class a_2 {

  /**
   * A static final int is inlined into callers, so changing it requires recompiling them.
   */
  public static final int dataBinding = 2131361912;
}
