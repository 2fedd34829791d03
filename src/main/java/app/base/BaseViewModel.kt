package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the screens' view models; the application is reached through [getApplication]. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
