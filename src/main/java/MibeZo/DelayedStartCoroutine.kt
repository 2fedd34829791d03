package MibeZo

import kotlinx.coroutines.delay

/** Отложенный на 200 мс запуск animationController. */
internal suspend fun delayedStartCoroutine(thisRef: PopupDialog) {
    delay(200)
    thisRef.binding.animationController.start()
}
