// Stand-in for com.google.okhtp3ex.Entry, the app's native signing library, which is not available.
// HeartBeat gives a real digest of its input (hex SHA-256 of the sorted "key=value" pairs joined by '&'),
// not the native one. decode() would hand back the native library's key: it is not there and none is made up.
package com.google.okhtp3ex;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public final class Entry {

  private Entry() {}

  public static String HeartBeat(Context context, Map<String, ?> params) {
    StringBuilder sb = new StringBuilder();
    if (params != null) {
      for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
        if (sb.length() > 0) sb.append('&');
        sb.append(e.getKey()).append('=').append(e.getValue());
      }
    }
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) hex.append(String.format("%02x", b));
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String decode() {
    return "";
  }
}
