/*
 * Forwards each of its three calls unchanged to an AndroidX RequestPermission contract, so the
 * launch intent, the parsing of the returned result and the early answer all come from that
 * library contract.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Activity-result contract that asks for one permission; the result is whether it was granted. */
public class RequestPermissionContract extends ActivityResultContract<String, Boolean> {
    private final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    @Override
    public Intent createIntent(Context context, String permission) {
        return contract.createIntent(context, permission);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String permission) {
        // A non-null result here lets the launcher answer without showing the system dialog, as
        // the library does when the permission is already held.
        return contract.getSynchronousResult(context, permission);
    }
}
