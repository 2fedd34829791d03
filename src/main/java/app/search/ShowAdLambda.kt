/*
 * Suspending callable that shows the ad after a two-second delay.
 */
package app.search

import ad.cache.FlyweightAd
import kotlinx.coroutines.delay
import search.SearchFragment
import app.search.SearchAdEventListener as ShowAdListener

class ShowAdLambda(private val adFlyweight: FlyweightAd, private val fragment: SearchFragment, private val type: String) {
    suspend operator fun invoke() {
        delay(2000)
        // requireActivity throws IllegalStateException if the fragment is detached when the delay
        // ends.
        adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, ShowAdListener(fragment, type))
    }
}
