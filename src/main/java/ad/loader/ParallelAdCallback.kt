/*
 * Merges the results of listSize parallel ad loads into one callback. The first result that is a
 * BaseAdWrapper is passed on, and later ones are only logged. Any other result, null included,
 * counts as a failure. When the failure count reaches listSize exactly, one AdFailure with a
 * default error is passed on instead. If each load reports once, the wrapped listener therefore
 * hears of failure only after every load has failed.
 */
package ad.loader

import ad.cache.AdFailure
import ad.cache.BaseAdWrapper
import ad.cache.FlyweightAd
import ad.cache.FlyweightLoadListener
import ad.error.AdLoadError as DefaultAdError
import logging.Logger
import app.strings.Strings

class ParallelAdCallback(private val callback: FlyweightLoadListener, private val listSize: Int) :
    FlyweightLoadListener {
    private var loaded = false
    private var count = 0

    override fun onAdLoaded(adFlyweight: FlyweightAd?) {
        if (adFlyweight is BaseAdWrapper) {
            if (!loaded) {
                // The logged count is the number of failures seen before this success.
                Logger
                    .withTag(
                        Strings.decrypt(
                            "",
                            ""
                        )
                    )
                    .log(
                        Strings.decrypt(
                            "",
                            ""
                        ) + count + '.'
                    )
                callback.onAdLoaded(adFlyweight)
                loaded = true
            } else {
                Logger
                    .withTag(
                        Strings.decrypt(
                            "",
                            ""
                        )
                    )
                    .log(
                        Strings.decrypt(
                            "",
                            ""
                        )
                    )
            }
        } else {
            count++
            Logger
                .withTag(
                    Strings.decrypt(
                        "",
                        ""
                    )
                )
                .log(
                    Strings.decrypt(
                        "",
                        ""
                    ) + count + ','
                )
            // For example, with listSize 3, the sequence fail, success, fail forwards the success
            // and leaves count at 2, so no failure is sent, while three failures reach 3 and send
            // one. A listSize of 0 never matches after the increment.
            if (count == listSize) {
                Logger
                    .withTag(
                        Strings.decrypt(
                            "",
                            ""
                        )
                    )
                    .log(
                        Strings.decrypt(
                            "",
                            ""
                        )
                    )
                callback.onAdLoaded(
                    AdFailure(
                        DefaultAdError()
                    )
                )
            }
        }
    }
}
