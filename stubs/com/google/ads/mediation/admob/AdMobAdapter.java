// Stand-in for the Google Mobile Ads SDK, which is not served here: the key of the extras bundle
// that an ad request carries for AdMob.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
