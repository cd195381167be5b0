package com.rallanor.allvideodownloaderapp;

/**
 * Base of single-method function objects; records the arity.
 */
abstract class LambdaBase {
    final int arity;

    LambdaBase(int arity) {
        this.arity = arity;
    }
}
