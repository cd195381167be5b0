package com.rallanor.allvideodownloaderapp;

/**
 * A destination in a navigation graph.
 */
class NavDestination {
    /**
     * A graph is itself a destination, so parents can nest.
     */
    NavGraph parent;
    int id;
}
