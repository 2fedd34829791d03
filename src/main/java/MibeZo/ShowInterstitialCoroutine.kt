/*
 * Passes TaskManager.instance to TaskController.execute with a null callback and returns no
 * result.
 */
package MibeZo

import ZenvoTro.TaskController
import ZenvoTro.TaskManager

/** Запускает TaskController для TaskManager.instance. */
internal suspend fun showInterstitialCoroutine() {
    TaskController.execute(
        TaskManager.instance,
        callback = null
    )
}
