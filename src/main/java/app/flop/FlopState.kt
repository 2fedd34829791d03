/*
 * Mutable record of a flopped flag, its animation status and an optional Animator.
 */
package app.flop

import android.animation.Animator

data class FlopState(
  var flopped: Boolean,
  var flopAnimStatus: FlopStatus,
  var flopAnim: Animator? = null,
)
