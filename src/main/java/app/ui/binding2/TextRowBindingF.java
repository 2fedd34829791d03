/*
 * Exposes the root LinearLayout and the single TextView of one row layout as final fields. inflate
 * produces the view and can attach it to a parent, then calls bind. bind resolves the child by id
 * and refuses to build a holder when it is missing, so callers never see a partial binding.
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

public final class TextRowBindingF implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;


    public TextRowBindingF(@NonNull LinearLayout rootView, @NonNull TextView textView)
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
    public static TextRowBindingF inflate(@NonNull LayoutInflater inflater)
    {
        // This overload is for rows that will be attached later. It passes a null parent, and that
        // means attachToParent is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingF inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View view = inflater.inflate(R.layout.Bcc9657cBcc, parent, false);
        if (attachToParent)
        {
            parent.addView(view);
        }
        return TextRowBindingF.bind(view);
    }

    @NonNull
    public static TextRowBindingF bind(@NonNull View rootView)
    {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.C7ddC771ddd);
        if (textView == null)
        {
            // A layout without the expected child ends binding here. The exception message carries
            // the id's resource name to identify the mismatch.
            throw new NullPointerException(Strings.decoder.decrypt("", "").concat(rootView.getResources().getResourceName(R.id.C7ddC771ddd)));
        }
        return new TextRowBindingF((LinearLayout) rootView, textView);
    }
}
