/*
 * Wraps ad events with a deadline: a coroutine started at construction waits timeMills and reports
 * a 408 failure through onFailure unless a click or failure arrives first. Whichever comes first
 * wins, and the cancelled and timedOut flags keep the later outcomes from reaching onSuccess or
 * onFailure.
 */
package ad.cache

import ad.error.AdError2
import app.strings.Strings
import logging.Logger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在 timeMills 内未收到 onAdClicked 或 onAdFailed 时，以 408 错误回调 onFailure
 */
abstract class AdTimeoutListener @JvmOverloads constructor(timeMills: Long = 5000) :
        AdEventListener {

  private val tag2 = Strings.decoder.decrypt(
      "",
      ""
  )

  /**
   * LAZY so the body waits for the start in init, which runs after the flags are initialized; with
   * the default 5000, a click at 3000 ms cancels it and onSuccess runs, while a click at 6000 ms
   * finds timedOut set and is dropped.
   */
  private val job: Job = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
    delay(timeMills)
    if (!cancelled) {
      Logger.Debug.t(tag2).i(
          Strings.decoder.decrypt(
              "",
              ""
          )
      )
      onFailure(
          adError = AdError2(
              code = 408,
              message = Strings.decoder.decrypt(
                  "",
                  ""
              )
          )
      )
    }
    timedOut = true
  }

  private var timedOut = false
  private var cancelled = false


  init {
    job.start()
  }

  fun cancel() {
    cancelled = true
    if (job.isActive) {
      job.cancel()
    }
  }

  /**
   * The empty body replaces AdEventListener's default forwarding to onShown.
   */
  override fun onAdShown() {
  }

  override fun onAdClicked() {
    Logger.Debug.t(tag2).i(
        Strings.decoder.decrypt(
            "",
            ""
        )
    )
    cancel()
    if (!timedOut) onSuccess()
  }

  override fun onAdFailed(adError: AdError2) {
    Logger.Debug.t(tag2).i(
        Strings.decoder.decrypt(
            "",
            ""
        ) + adError
    )
    cancel()
    if (!timedOut) onFailure(adError)
  }

  abstract fun onSuccess()
  abstract fun onFailure(adError: AdError2)
}
