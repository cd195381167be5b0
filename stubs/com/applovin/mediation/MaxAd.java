/*
 * Stand-in for MaxAd of the AppLovin MAX SDK (not served for this build). It shows no ad and
 * contacts no server.
 */
package com.applovin.mediation;

public interface MaxAd {

    String getAdUnitId();
}
