package com.rallanor.allvideodownloaderapp;

/**
 * An item whose simple class name is used as its label.
 */
final class NavItem {
}
