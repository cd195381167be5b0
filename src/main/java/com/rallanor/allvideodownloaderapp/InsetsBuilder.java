package com.rallanor.allvideodownloaderapp;

/**
 * Builds a copy of window insets with changed system insets.
 */
final class InsetsBuilder {
    final Object builderImpl;

    InsetsBuilder(WindowInsetsWrapper insets) {
        // The copy starts from the given insets; only what is set afterwards differs.
        this.builderImpl = new InsetsBuilderImpl(insets.insets);
    }

    WindowInsetsWrapper build() {
        // The cast holds because the constructor only ever stores an InsetsBuilderImpl.
        return new WindowInsetsWrapper(((InsetsBuilderImpl) builderImpl).builder.build());
    }
}
