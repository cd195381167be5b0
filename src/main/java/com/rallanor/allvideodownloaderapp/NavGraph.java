package com.rallanor.allvideodownloaderapp;

/**
 * A navigation graph: a destination holding destinations.
 */
abstract class NavGraph extends NavDestination {
    /**
     * Id of the destination the graph starts at.
     */
    int startDestId;

    abstract NavDestination findNode(int id, boolean searchParents);
}
