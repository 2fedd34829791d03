package app.crypto;

/**
 * The cipher behind {@link app.strings.StringDecoder}. The app's texts, keys and addresses are hidden
 * behind it; this build keeps them hidden: it decrypts nothing and returns no plain text.
 */
public final class StringCipher {

  public String decrypt(byte[] data, byte[] key) {
    return "";
  }
}
