package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's selection config (obfuscated member names as the app calls them). */
public final class PictureSelectionConfig {
  /** The image engine the picker loads pictures with. */
  public static app.engine.ImageEngine Br7rr575rrB;

  /** Whether a picked picture is cropped. */
  public boolean AppAp875p8p;

  public int maxSelectNum = 1;
}
