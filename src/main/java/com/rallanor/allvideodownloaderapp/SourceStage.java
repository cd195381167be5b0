package com.rallanor.allvideodownloaderapp;

/**
 * A stage of a source pipeline, numbered.
 */
final class SourceStage {
    /**
     * Position of this stage in its pipeline, fixed once constructed.
     */
    final int index;

    SourceStage(int index) {
        this.index = index;
    }
}
