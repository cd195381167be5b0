/*
 * Stand-in for MaxError of the AppLovin MAX SDK (ads are not rebuilt). It shows no ad and contacts
 * no server.
 */
package com.applovin.mediation;

public interface MaxError {

    String getMessage();
}
