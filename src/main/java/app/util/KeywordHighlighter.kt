/*
 * Colours each non-overlapping, case-sensitive occurrence of a keyword with a foreground span.
 * instance is one shared object, created lazily.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours every occurrence of a keyword inside a text. */
class KeywordHighlighter {

    fun highlightKeyword(text: String, keyword: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        // An empty keyword would match at the same index forever, so the loop would never end.
        if (keyword.isEmpty()) return spannable
        var start = text.indexOf(keyword)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match. For example, "aaa" with keyword "aa" is spanned
            // only at 0 to 2.
            start = text.indexOf(keyword, start + keyword.length)
        }
        return spannable
    }

    companion object {
        @JvmStatic
        val instance: KeywordHighlighter by lazy { KeywordHighlighter() }
    }
}
