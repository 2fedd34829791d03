/*
 * On an activity's dismissal, resets the search fragment's view-model flag, flushes the ad
 * reporter, and may then request a new ad.
 */
package app.search

import androidx.fragment.app.FragmentActivity
import app.base.DismissListener
import ad.report.AdReporter
import app.strings.Strings.Decoder
import search.SearchFragment
import envcheck.AdFeatures

class AdActivityCallback(private val fragment: SearchFragment): DismissListener {
    override fun onDismiss(activity: FragmentActivity) {
        fragment.viewModel.resetFlag()
        AdReporter.reporter().flush()

        // A new ad loads only when the feature switch is on and both checks below pass.
        if(AdFeatures.isEnabled()){
            if(!RestrictionCheck.isRestricted() && !AdConsentChecker.isConsentGiven())
                fragment.loadAd(Decoder.decrypt("",""))
        }
    }
}
