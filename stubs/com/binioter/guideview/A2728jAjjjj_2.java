// Stand-in for the GuideView library's GuideBuilder (see GuideBuilder.java) under the shrunk class name the tier withdraw
// screens call it by (app.wallet.WithdrawActivity, WithdrawFragment2). The method names are the library's shrunk names,
// the same as GuideBuilder's where both are called: Aj8268jjAjj = setTargetView, A498yyyy8Ay = setAlpha,
// A8xAx512xxx = setHighTargetCorner, A8y780yyAyy = setHighTargetPadding, AAyy8y66yy = setOnVisibilityChangedListener,
// A239oAo8ooo = addComponent, A2728jAjjjj = createGuide; Guide.AAmmmm5178m = show. Aa8aa450aaA takes a boolean whose
// unshrunk setter is not known from the calls; it is kept and not acted on. Only the members the app calls are here.
package com.binioter.guideview;

import android.view.View;

public class A2728jAjjjj_2 extends GuideBuilder {

    /** The visibility listener under its shrunk name. */
    public interface A2728jAjjjj_3 extends GuideBuilder.OnVisibilityChangedListener {
    }

    boolean unknownFlag;

    @Override
    public A2728jAjjjj_2 Aj8268jjAjj(View... views) {
        super.Aj8268jjAjj(views);
        return this;
    }

    public A2728jAjjjj_2 A498yyyy8Ay(int alpha) {
        setAlpha(alpha);
        return this;
    }

    @Override
    public A2728jAjjjj_2 A8xAx512xxx(int corner) {
        super.A8xAx512xxx(corner);
        return this;
    }

    /** Padding around the highlighted area, in dp. */
    public A2728jAjjjj_2 A8y780yyAyy(int padding) {
        this.padding = padding;
        return this;
    }

    public A2728jAjjjj_2 Aa8aa450aaA(boolean flag) {
        this.unknownFlag = flag;
        return this;
    }

    public A2728jAjjjj_2 AAyy8y66yy(A2728jAjjjj_3 listener) {
        setOnVisibilityChangedListener(listener);
        return this;
    }

    @Override
    public A2728jAjjjj_2 A239oAo8ooo(Component component) {
        super.A239oAo8ooo(component);
        return this;
    }

    public Guide A2728jAjjjj() {
        return createGuide();
    }
}
