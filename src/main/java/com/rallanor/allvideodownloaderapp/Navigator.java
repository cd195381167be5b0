/*
 * Wraps one androidx NavController, fixed at construction; navigate passes the id and arguments
 * through unchanged.
 */
package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;

import androidx.navigation.NavController;

/** Navigation of one LFO screen (over its NavController). */
public final class Navigator {
    private final NavController controller;

    public Navigator(NavController controller) {
        this.controller = controller;
    }

    public void navigate(int actionOrDestinationId, Bundle args) {
        // NavController tries the id as an action first, then as a destination.
        controller.navigate(actionOrDestinationId, args);
    }
}
