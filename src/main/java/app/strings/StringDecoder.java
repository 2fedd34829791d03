/*
 * Base64-decodes the text and the key with default flags and hands both byte arrays to one shared
 * cipher instance, which returns the string.
 */
package app.strings;

public final class StringDecoder {

  public static final app.crypto.StringCipher decoder =
      new app.crypto.StringCipher();

  public static String decrypt(String str, String key) {
    return decoder.decrypt(app.codec.Base64Decoder.decode(str, 0), app.codec.Base64Decoder.decode(key, 0));
  }

  public static String decode(String str, String key) {
    return decrypt(str, key);
  }
}
