package app.codec;

/** Base64 decoding as {@link app.strings.StringDecoder} calls it. */
public final class Base64Decoder {

  public static byte[] decode(String str, int flags) {
    return str == null ? new byte[0] : android.util.Base64.decode(str, flags);
  }
}
