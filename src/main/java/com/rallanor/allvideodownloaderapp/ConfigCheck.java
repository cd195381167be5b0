package com.rallanor.allvideodownloaderapp;

import kotlin.jvm.functions.Function0;

/** Kind 1: whether the LFO config has a native ad for the select screen. */
public final class ConfigCheck implements Function0<Boolean> {
    private final LfoAdConfig config;
    private final int kind;

    public ConfigCheck(LfoAdConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        // A null config counts as no native ad; kind does not change the answer.
        return config != null && config.selectNative != null;
    }
}
