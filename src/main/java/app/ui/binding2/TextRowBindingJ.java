/*
 * Provides typed references to a row's LinearLayout root and its single TextView. Both inflate
 * overloads lead to bind, the one place where the child is looked up and checked. A layout lacking
 * that child is rejected with an exception, so every returned binding is complete and immutable.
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

public final class TextRowBindingJ implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;


    public TextRowBindingJ(@NonNull LinearLayout rootView, @NonNull TextView textView)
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
    public static TextRowBindingJ inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingJ inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent contributes layout params only. The view joins the parent solely through the
        // addView below, and only when attachToParent is true.
        View view = inflater.inflate(R.layout.BfffB7f113f, parent, false);
        if (attachToParent)
        {
            parent.addView(view);
        }
        return TextRowBindingJ.bind(view);
    }

    @NonNull
    public static TextRowBindingJ bind(@NonNull View rootView)
    {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.VelbeVex);
        if (textView == null)
        {
            // The message appends the missing id's resource name, so a layout edited out of step
            // with this binding shows which view is absent.
            throw new NullPointerException(Strings.decoder.decrypt("", "").concat(rootView.getResources().getResourceName(R.id.VelbeVex)));
        }
        return new TextRowBindingJ((LinearLayout) rootView, textView);
    }
}
