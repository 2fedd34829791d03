package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector's picked item. */
public class LocalMedia {
  private final String path;

  public LocalMedia(String path) {
    this.path = path;
  }

  /** The picked item's path. */
  public String A8Am637mmmm() {
    return path;
  }
}
