package ad.gather.config;

import android.app.Activity;

/** Gives the ad layer the activity in front (SDKs that need an activity to load or show use it). */
public interface ActivityGetter {
    Activity getCurrentActivity();
}
