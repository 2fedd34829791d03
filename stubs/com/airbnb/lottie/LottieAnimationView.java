package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Lottie's view. The screens name their animations by hidden asset names, and the real
 * library throws ("Unable to parse composition") when an asset can't be loaded; here no composition
 * loads, so nothing plays and the listeners are never called.
 */
public class LottieAnimationView extends ImageView {

  private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
  private String animationName;
  private String imageAssetsFolder;
  private int repeatCount;

  public LottieAnimationView(Context context) {
    super(context);
  }

  public LottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAnimation(String assetName) {
    animationName = assetName;
  }

  public void setImageAssetsFolder(String folder) {
    imageAssetsFolder = folder;
  }

  public void setRepeatCount(int count) {
    repeatCount = count;
  }

  public void addAnimatorListener(Animator.AnimatorListener listener) {
    listeners.add(listener);
  }

  public void playAnimation() {
  }

}
