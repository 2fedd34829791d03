/*
 * Gives typed access to a LinearLayout row and its one TextView after inflation. Either inflate
 * overload creates the view and, on request, adds it to the parent, then delegates to bind. bind
 * searches for the child by id and throws when it is missing, so a returned binding always has
 * both fields set.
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

public final class TextRowBindingD implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;


    public TextRowBindingD(@NonNull LinearLayout rootView, @NonNull TextView textView)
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
    public static TextRowBindingD inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingD inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot stays false so that the inflater returns the row's own root rather than the
        // parent. That root is what bind expects to receive.
        View view = inflater.inflate(R.layout.BBzzz8167zz, parent, false);
        if (attachToParent)
        {
            parent.addView(view);
        }
        return TextRowBindingD.bind(view);
    }

    @NonNull
    public static TextRowBindingD bind(@NonNull View rootView)
    {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ChCh924hh7h);
        if (textView == null)
        {
            // The null check turns a missing child into an immediate exception whose message names
            // the resource id, rather than leaving a null field.
            throw new NullPointerException(Strings.decoder.decrypt("", "").concat(rootView.getResources().getResourceName(R.id.ChCh924hh7h)));
        }
        return new TextRowBindingD((LinearLayout) rootView, textView);
    }
}
