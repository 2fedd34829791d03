/*
 * Wraps the quiz layout's root LinearLayout together with its question counter, question text and
 * two answer buttons, so callers use typed fields instead of findViewById. Either inflate the
 * layout, which then calls bind, or call bind on a root inflated elsewhere. bind checks the four
 * children in order and throws on the first one absent, naming its resource, so a binding it
 * returns always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The Q&A quiz's view (layout quiz): the question number, the question and its two answer buttons. */
public final class QuizBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final Button answerButtonOne;

  @NonNull
  public final Button answerButtonTwo;

  /**
   * Private: a binding only comes from bind, after all four lookups have succeeded.
   */
  private QuizBinding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull TextView questionText, @NonNull Button answerButtonOne, @NonNull Button answerButtonTwo) {
    this.rootView = rootView;
    this.countText = countText;
    this.questionText = questionText;
    this.answerButtonOne = answerButtonOne;
    this.answerButtonTwo = answerButtonTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens below, so bind receives this layout's
    // root and not parent.
    View root = inflater.inflate(R.layout.quiz, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the child that was missing.
    int id;
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.answer_button_one;
      Button answerButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonOne == null) {
        break missingId;
      }

      id = R.id.answer_button_two;
      Button answerButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonTwo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new QuizBinding((LinearLayout) rootView, countText, questionText, answerButtonOne, answerButtonTwo);
    }
    // For example, with count_text and question_text present but answer_button_one absent, the
    // block breaks with id = R.id.answer_button_one, that name ends the exception message, and
    // answer_button_two is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
