// Stand-in for com.binioter.guideview.Guide of the GuideView library (com.binioter:guideview, served only by the closed
// JCenter, not by Maven Central): a dimming mask over a parent view with the target area cut out and the components
// placed around it; a tap on the mask dismisses it (a vertical swipe is reported to the slide listener first).
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Guide {

    private static final int SLIDE_THRESHOLD_DP = 30;

    private final GuideBuilder config;
    private MaskView maskView;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** Shows the mask over [overlay], or over the activity's window when it is null. */
    public void show(Activity activity, ViewGroup overlay) {
        ViewGroup parent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        MaskView mask = new MaskView(activity, this);
        mask.setTargetRect(targetRect(parent));
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : config.components) {
            View view = component.getView(inflater);
            mask.addView(view, new MaskView.LayoutParams(component));
        }
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = mask;
        if (config.visibilityChangedListener != null) {
            config.visibilityChangedListener.onShown();
        }
    }

    /** show(activity) under its shrunk name: the mask over the activity's window. */
    public void AAmmmm5178m(Activity activity) {
        show(activity, null);
    }

    public void dismiss() {
        MaskView mask = maskView;
        if (mask == null) {
            return;
        }
        maskView = null;
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        if (config.visibilityChangedListener != null) {
            config.visibilityChangedListener.onDismiss();
        }
    }

    /** The area holding all target views, in the parent's coordinates. */
    private RectF targetRect(ViewGroup parent) {
        RectF rect = new RectF();
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        int[] location = new int[2];
        for (View view : config.targetViews) {
            view.getLocationInWindow(location);
            float left = location[0] - parentLocation[0];
            float top = location[1] - parentLocation[1];
            rect.union(left, top, left + view.getWidth(), top + view.getHeight());
        }
        if (!rect.isEmpty() && config.padding > 0) {
            float padding = config.padding * densityOf(parent);
            rect.inset(-padding, -padding);
        }
        return rect;
    }

    private static float densityOf(View view) {
        return view.getResources().getDisplayMetrics().density;
    }

    private static final class MaskView extends ViewGroup {
        private final Guide guide;
        private final RectF target = new RectF();
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float downY;

        MaskView(Context context, Guide guide) {
            super(context);
            this.guide = guide;
            density = context.getResources().getDisplayMetrics().density;
            paint.setColor(Color.argb(guide.config.alpha, 0, 0, 0));
            setWillNotDraw(false);
            setClickable(true);
        }

        void setTargetRect(RectF rect) {
            target.set(rect);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidth, childHeight);
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float left;
                float top;
                switch (lp.anchor) {
                    case Component.ANCHOR_LEFT:
                        left = target.left - w;
                        top = alongSide(lp.fit, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        left = alongSide(lp.fit, target.left, target.right, w);
                        top = target.top - h;
                        break;
                    case Component.ANCHOR_RIGHT:
                        left = target.right;
                        top = alongSide(lp.fit, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_BOTTOM:
                        left = alongSide(lp.fit, target.left, target.right, w);
                        top = target.bottom;
                        break;
                    default:
                        left = target.centerX() - w / 2f;
                        top = target.centerY() - h / 2f;
                        break;
                }
                int x = Math.round(left + lp.xOffset * density);
                int y = Math.round(top + lp.yOffset * density);
                child.layout(x, y, x + w, y + h);
            }
        }

        private float alongSide(int fit, float start, float end, int size) {
            if (fit == Component.FIT_START) {
                return start;
            } else if (fit == Component.FIT_END) {
                return end - size;
            }
            return (start + end) / 2f - size / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!guide.config.overlayTarget && !target.isEmpty()) {
                float radius = guide.config.corner * density;
                path.addRoundRect(target, radius, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float threshold = SLIDE_THRESHOLD_DP * density;
                if (guide.config.slideListener != null) {
                    if (downY - event.getY() > threshold) {
                        guide.config.slideListener.onSlideListener(GuideBuilder.SlideState.UP);
                    } else if (event.getY() - downY > threshold) {
                        guide.config.slideListener.onSlideListener(GuideBuilder.SlideState.DOWN);
                    }
                }
                // Every ACTION_UP dismisses the mask here, while the library does so only when its
                // auto-dismiss option, on by default, is set.
                guide.dismiss();
            }
            return true;
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof LayoutParams;
        }

        static final class LayoutParams extends ViewGroup.LayoutParams {
            final int anchor;
            final int fit;
            final int xOffset;
            final int yOffset;

            LayoutParams(Component component) {
                super(WRAP_CONTENT, WRAP_CONTENT);
                anchor = component.getAnchor();
                fit = component.getFitPosition();
                xOffset = component.getXOffset();
                yOffset = component.getYOffset();
            }
        }
    }
}
