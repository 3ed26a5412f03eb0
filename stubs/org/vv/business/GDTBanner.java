package org.vv.business;

import android.app.Activity;

/**
 * Stand-in for the app's ad banner: the ad service is not rebuilt here, so this shows no ad.
 */
public class GDTBanner {
    public GDTBanner(Activity activity) {
    }
}
