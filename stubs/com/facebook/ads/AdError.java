// Stand-in for the Facebook Audience Network error type (ads are not rebuilt); the stand-in ads
// never fail, so none is made.
package com.facebook.ads;

public class AdError {
}
