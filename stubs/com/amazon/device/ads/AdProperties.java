// Stand-in for Amazon Mobile Ads' AdProperties (not served): handed on with a loaded ad.
package com.amazon.device.ads;

public class AdProperties {
}
