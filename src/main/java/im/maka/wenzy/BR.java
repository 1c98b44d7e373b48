package im.maka.wenzy;

/**
 * Ids of the variables the layouts bind. 0 stands for every variable at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
