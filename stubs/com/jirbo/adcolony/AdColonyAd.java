// Stand-in for the AdColony SDK: the type that the ad listeners are given.
package com.jirbo.adcolony;

public class AdColonyAd {
}
