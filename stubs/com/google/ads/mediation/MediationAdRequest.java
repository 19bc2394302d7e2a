// Stand-in for AdMob's com.google.ads.mediation.MediationAdRequest (not served): handed to custom
// events with each request.
package com.google.ads.mediation;

public class MediationAdRequest {
}
