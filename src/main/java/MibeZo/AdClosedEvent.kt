package MibeZo

/** Bus event: the delayed interstitial screen has closed. */
class AdClosedEvent
