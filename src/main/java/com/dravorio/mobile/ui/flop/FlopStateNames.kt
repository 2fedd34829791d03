package com.dravorio.mobile.ui.flop

import android.animation.Animator
import app.flop.FlopState
import app.flop.FlopStatus

/** [FlopState.flopAnimStatus] under the name FlopAdapter uses. */
var FlopState.status: FlopStatus
    get() = flopAnimStatus
    set(value) {
        flopAnimStatus = value
    }

/** [FlopState.flopAnim] under the name FlopAdapter uses. */
var FlopState.animator: Animator?
    get() = flopAnim
    set(value) {
        flopAnim = value
    }
