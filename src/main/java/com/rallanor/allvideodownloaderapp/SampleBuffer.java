package com.rallanor.allvideodownloaderapp;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/**
 * Sample queue of a media period with its DRM session.
 */
abstract class SampleBuffer {
    DrmSession drmSession;
    DrmSessionEventListener.EventDispatcher drmEventDispatcher;
    Format downstreamFormat;

    /**
     * When true, the upstream format is cleared as well as the queued samples.
     */
    abstract void reset(boolean resetUpstreamFormat);
}
