package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.util.Common;

/**
 * The download dialog's Download button: queues the selected quality under the dialog's file
 * title, closes the dialog and tells the host activity.
 */
public class DownloadClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    public DownloadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With nothing found on the page, the button only closes the dialog and queues nothing.
        if (fragment.downloadItems.isEmpty()) {
            fragment.downloadDialog.dismiss();
            return;
        }
        // selectedIndex may still point past a shorter list found on a later page.
        int index = fragment.selectedIndex < fragment.downloadItems.size() ? fragment.selectedIndex : 0;
        DownloadData item = (DownloadData) fragment.downloadItems.get(index);
        // The file name is the dialog title's text at the moment of the tap, not the name the row
        // shows.
        String name = HomeFragment.dialogTitleText.getText().toString();
        Common.setWebUrl(HomeFragment.webView.getUrl(), fragment.context);
        fragment.downloadServices.enqueue(item.getUrl(), name, item.getQuality());
        fragment.downloadDialog.dismiss();
        ToastHelper.showToast(fragment.context, fragment.getString(R.string.download_started));
        // The host hears of the download only after it is queued and the dialog is closed.
        fragment.downloadListener.onDownloadStarted();
    }
}
