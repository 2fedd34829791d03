package app.launch

/**
 * The launch step [SplashViewModel.stateFlow] is at: [Allowed] once the privacy agreement stands, [Denied] while it
 * is withdrawn; the agreement dialogs set the others (full dialog: [PrimarySelected] agree, [SecondarySelected]
 * disagree; the follow-up dialog: [Loading] agree, [Empty] disagree).
 */
enum class LaunchState {
    Allowed, Denied, Loading, Empty, PrimarySelected, SecondarySelected
}
