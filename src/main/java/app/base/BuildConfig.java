package app.base;

/** Hidden keys the dialog base passes to the string decoder (blank, as all hidden values here). */
public final class BuildConfig {
  public static final String string_8772_f036a3de = "";
  public static final String string_8773_fd93f97b = "";
  public static final String string_8774_0626711a = "";
  public static final String string_8775_53df9bae = "";
  public static final String string_8778_41b33ed5 = "";
  public static final String string_8779_a03a6313 = "";
}
