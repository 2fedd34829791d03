// Stand-in for com.binioter.guideview.GuideBuilder of the GuideView library (com.binioter:guideview, served only by the
// closed JCenter, not by Maven Central). The app's copy of the library was shrunk, so some builder methods are called by
// their shrunk names: Aj8268jjAjj = setTargetView (here for several views at once), A8xAx512xxx = setHighTargetCorner,
// AAyyyyy8509 = setOverlayTarget, A239oAo8ooo = addComponent / setOnSlideListener. Only the members the app calls are here.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public enum SlideState {
        UP, DOWN
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public interface OnSlideListener {
        void onSlideListener(SlideState state);
    }

    final List<View> targetViews = new ArrayList<>();
    final List<Component> components = new ArrayList<>();
    int alpha = 255;
    int corner;
    /** Padding around the highlighted area, in dp (A2728jAjjjj_2.A8y780yyAyy). */
    int padding;
    boolean overlayTarget;
    OnVisibilityChangedListener visibilityChangedListener;
    OnSlideListener slideListener;

    /** The views to highlight (null ones are skipped): the guide cuts out the area that holds them all. */
    public GuideBuilder Aj8268jjAjj(View... views) {
        for (View view : views) {
            if (view != null) {
                targetViews.add(view);
            }
        }
        return this;
    }

    /** Mask opacity, 0..255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlighted area, in dp. */
    public GuideBuilder A8xAx512xxx(int corner) {
        this.corner = corner;
        return this;
    }

    /** true: the mask also covers the targets (no highlight). */
    public GuideBuilder AAyyyyy8509(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder A239oAo8ooo(OnSlideListener listener) {
        this.slideListener = listener;
        return this;
    }

    public GuideBuilder A239oAo8ooo(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
