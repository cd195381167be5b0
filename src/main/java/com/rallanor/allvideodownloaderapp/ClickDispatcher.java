/*
 * ClickDispatcher passes each view click to one of two static methods on the owner it holds. Kind
 * 0 calls b, and every other kind calls a. Both calls receive the owner and the clicked view.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; only the value 0 is told apart from the rest, so kinds 1, 2 or -5 all
     * reach the default branch.
     */
    public final int kind;
    public final com.applovin.impl.d0 owner;
    public ClickDispatcher(com.applovin.impl.d0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind)
        {
            case 0:
            {
                com.applovin.impl.d0.b(this.owner, view);
                break;
            }
            default:
                com.applovin.impl.d0.a(this.owner, view);
                break;
        }
    }
}
