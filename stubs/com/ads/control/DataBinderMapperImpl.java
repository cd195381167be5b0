/*
 * Stand-in for the data-binding mapper generated inside the ad-control library (com.ads.control).
 * The stand-in library has no bound layouts, so this mapper knows none, like the adapters
 * library's mapper it extends. It shows no ad and contacts no server.
 */
package com.ads.control;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
