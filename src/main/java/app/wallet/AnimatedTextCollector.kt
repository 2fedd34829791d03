/*
 * Collects Int values from a flow and shows each one in the fragment's remainText. While the text
 * is still empty, it writes totalCount divided by TaskManager.progress with no animation. Later
 * values animate over 400 ms from the number currently on screen to
 * TaskManager.actualRewardQuantity of the value. A TextUpdateListener writes each animation frame
 * to the view.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.strings.Strings
import ZenvoTro.TaskManager
import app.widget.TextUpdateListener
import kotlinx.coroutines.flow.FlowCollector

class AnimatedTextCollector(private val fragment: RewardDialogFragment2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        animateCount(value)
    }

    suspend fun animateCount(totalCount: Int) {
        // Если текст пуст, просто устанавливаем значение без анимации.
        if(fragment.binding.remainText.text.isEmpty()) {
            fragment.binding.remainText.text = (totalCount / TaskManager.progress).toString()
            return
        }
        val textView = fragment.binding.remainText
        // After the cleanup below, the shown text must parse as a Float, or toFloat throws
        // NumberFormatException.
        val currentTextRaw = textView.text.toString()

        // Очистка строки перед разбором числа
        val currentText = (if (currentTextRaw.contains(Strings.decode("", ""))) currentTextRaw.replace(Strings.decode("", ""), Strings.decode("", "")) else currentTextRaw).toFloat()

        // Целевое значение анимации
        val targetValue = TaskManager.actualRewardQuantity(totalCount)

        // ofFloat interpolates in either direction, so a target below the current value counts
        // down.
        val animator = ValueAnimator.ofFloat(
            currentText,
            targetValue
        ).apply {
            duration = 400

            // Интерполятор, который ускоряется к концу.
            interpolator = AccelerateInterpolator()

            val animatingSymbol = Strings.decode("", "") + Strings.decode("", "")

            // Используем общий класс для обновления текста
            addUpdateListener(TextUpdateListener(textView, animatingSymbol))
        }
        animator.start()
    }
}
