package com.rallanor.allvideodownloaderapp;

/**
 * Function of one argument.
 */
interface UnaryFunction {
    Object invoke(Object argument);
}
