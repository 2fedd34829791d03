/*
 * Wraps a fixed fragment as a function that returns that instance.
 */
package app.search

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
