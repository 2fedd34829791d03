/*
 * Registers single-permission request launchers on an activity or fragment and launches them with
 * a permission name from Strings.decode; the granted flag goes to the caller's callback.
 */
package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.strings.Strings

fun AppCompatActivity.registerActivityPermission(
	onResult: (Boolean) -> Unit
): ActivityResultLauncher<String> {
	// AndroidX requires this call before the activity reaches STARTED, so register it during
	// creation.
	return registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { granted ->
		onResult(granted)
	}
}

fun ActivityResultLauncher<String>.launchStoragePermission() {
	launch(Strings.decode("", ""))
}

fun Fragment.registerFragmentPermission(
	onResult: (Boolean) -> Unit
): ActivityResultLauncher<String> {
	// The same timing rule applies to the fragment.
	return registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { granted ->
		onResult(granted)
	}
}

fun ActivityResultLauncher<String>.launchLegacyStoragePermission() {
	launch(Strings.decode("", ""))
}
