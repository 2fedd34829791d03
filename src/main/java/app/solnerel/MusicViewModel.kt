/*
 * Adds no members to BaseViewModel and only forwards the Application it needs.
 */
package app.solnerel

import android.app.Application
import app.base.BaseViewModel

class MusicViewModel(application: Application) : BaseViewModel(application)
