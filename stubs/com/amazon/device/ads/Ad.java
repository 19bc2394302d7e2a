// Stand-in for Amazon Mobile Ads' com.amazon.device.ads.Ad (not served): an ad that reports events.
package com.amazon.device.ads;

public interface Ad {
}
