package app.search

import ad.cache.FlyweightAd
import kotlinx.coroutines.delay

class ShowAdLambda(private val adFlyweight: FlyweightAd, private val fragment: SearchFragment, private val type: String) {
    suspend operator fun invoke() {
        delay(2000)
        adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, ShowAdListener(fragment, type))
    }
}
