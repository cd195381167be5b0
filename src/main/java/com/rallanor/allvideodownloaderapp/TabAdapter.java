/*
 * Draws each TabEntity from the list it was given and highlights the row whose id equals
 * selectedTabId. A tap sets the current tab in HomeFragment.currentTabIndex, currentPosition and
 * selectedTabId together. TabsObserver writes the same fields when the tab table changes, so the
 * highlight follows the database. The link "blank:page" marks the home tab in both binding and
 * opening.
 */
package com.rallanor.allvideodownloaderapp;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

import java.util.List;

/**
 * Rows of the tabs dialog: thumbnail, title and a close button; the open tab is highlighted and a
 * tap on a row switches to that tab.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
    public List<TabEntity> tabs;
    public HomeFragment homeFragment;
    public HomeFragment fragment;
    public int selectedTabId;
    public int currentPosition;

    public TabAdapter(HomeFragment fragment, List<TabEntity> tabs) {
        this.homeFragment = fragment;
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        TabEntity tab = tabs.get(position);
        boolean home = "blank:page".equals(tab.getWebLink());
        if (home) {
            holder.title.setText(R.string.browser_tab_home);
        } else {
            // Falls back to the link when the title is null or empty, e.g. title "" and link
            // "a.com" shows "a.com".
            holder.title.setText(tab.getWebTitle() != null && !tab.getWebTitle().isEmpty() ? tab.getWebTitle() : tab.getWebLink());
        }
        byte[] image = tab.getImageData();
        if (image != null) {
            // The thumbnail is stored as encoded image bytes and decoded again on every bind; with
            // no bytes, the placeholder drawable is used.
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } else {
            holder.thumbnail.setImageResource(R.drawable.browser_tab_thumb);
        }
        // Selection is matched by id, not by position, so the highlight stays on the same tab when
        // rows shift.
        holder.itemView.setSelected(tab.getId() == selectedTabId);
        // Unlike the row tap, the close button gets the position captured at bind time.
        holder.close.setOnClickListener(new ActionClickListener(this, position, 1));
        holder.itemView.setOnClickListener(view -> openTab(holder.getAdapterPosition()));
    }

    /** Makes the tab current and shows it: home, or its page in the browser. */
    private void openTab(int position) {
        // Also rejects NO_POSITION (-1) from a holder that is being removed.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        TabEntity tab = tabs.get(position);
        homeFragment.currentTabIndex = position;
        currentPosition = position;
        selectedTabId = tab.getId();
        if ("blank:page".equals(tab.getWebLink())) {
            HomeFragment.showHomeScreen();
        } else {
            HomeFragment.showWebView();
            homeFragment.searchOrOpenUrl(tab.getWebLink());
        }
        // Rebinds every row so the old highlight clears and the new one appears.
        notifyDataSetChanged();
        HomeFragment.tabsDialog.dismiss();
        // Cleared with the dismiss so HomeFragment does not think the dialog is still open.
        HomeFragment.tabsDialogOpen = false;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final ImageView close;

        public TabHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.tab_thumb);
            title = view.findViewById(R.id.tab_title);
            close = view.findViewById(R.id.tab_close);
        }
    }
}
