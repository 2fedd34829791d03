/*
 * Ties the row layout inflated in inflate to a holder that keeps its LinearLayout root and one
 * TextView. The inflate overloads only create and optionally attach the view, and bind does the
 * lookup and validation. The result never changes after construction, and getRoot and getRootView
 * expose the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.Strings;
import neo.android.ctscroge.tjb.R;

public final class TextRowBindingC implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;


    public TextRowBindingC(@NonNull LinearLayout rootView, @NonNull TextView textView)
    {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRootView()
    {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent is used here only for layout params. The view is attached solely through the
        // addView call that follows, and only when attachToParent is true.
        View view = inflater.inflate(R.layout.BBrrrr7715r, parent, false);
        if (attachToParent)
        {
            parent.addView(view);
        }
        return TextRowBindingC.bind(view);
    }

    @NonNull
    public static TextRowBindingC bind(@NonNull View rootView)
    {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.CalneVo);
        if (textView == null)
        {
            throw new NullPointerException(Strings.decoder.decrypt("", "").concat(rootView.getResources().getResourceName(R.id.CalneVo)));
        }
        // The cast assumes the bound root is a LinearLayout. Any other root type makes this line
        // throw ClassCastException after the child check has already passed.
        return new TextRowBindingC((LinearLayout) rootView, textView);
    }
}
