// Stand-in for Google Mobile Ads, which no registry here serves: not the real SDK. Nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
