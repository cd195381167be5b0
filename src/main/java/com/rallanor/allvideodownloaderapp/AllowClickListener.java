package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;

/**
 * Confirm buttons. Kind 7: "exit" in the main screen's exit dialog closes the app. Kind 8: "allow"
 * in the WhatsApp access dialog opens the system folder picker at the status folder.
 */
public class AllowClickListener implements View.OnClickListener {
    private final Object host;
    private final int kind;

    public AllowClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds other than 7 and 8 do nothing.
        switch (kind) {
            case 7: {
                // The host must match the kind; a mismatched host throws ClassCastException on
                // this cast.
                Act_Main activity = (Act_Main) host;
                activity.exitDialog.dismiss();
                // finishAffinity closes this screen and those below it in the same task.
                activity.finishAffinity();
                break;
            }
            case 8: {
                Act_Whatsapp activity = (Act_Whatsapp) host;
                activity.dialog.dismiss();
                // Coming back from the picker must not show an app-open ad.
                AppOpenManager.getInstance().disableAppResume();
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // %3A is the URL-encoded colon after "primary", so statusPath is a folder path on
                // primary storage.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(
                        "content://com.android.externalstorage.documents/document/primary%3A" + activity.statusPath));
                activity.activityResultLauncher.launch(intent);
                break;
            }
        }
    }
}
