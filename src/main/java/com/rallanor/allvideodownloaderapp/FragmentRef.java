package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the fragment a posted DispatchRunnable works on.
 */
final class FragmentRef {
    /**
     * Typed Object; users cast it to the fragment type they expect.
     */
    final Object fragment;

    FragmentRef(Object fragment) {
        this.fragment = fragment;
    }
}
