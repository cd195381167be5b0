/*
 * A final BaseLayer subclass that adds no members of its own.
 */
package com.rallanor.allvideodownloaderapp;

public final class DefaultLayer extends BaseLayer {
}
