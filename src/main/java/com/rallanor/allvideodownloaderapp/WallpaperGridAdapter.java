/*
 * Binds each wallpaper of the list it is given to a grid cell: the small image loads through
 * Glide, and a click listener records the cell's position.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper;

import java.util.List;

/**
 * Adapter of a category's wallpaper grid: the small image of each wallpaper; a tap hands the
 * whole list to the preview screen (ActionClickListener, default kind).
 */
public class WallpaperGridAdapter extends RecyclerView.Adapter<WallpaperGridAdapter.ViewHolder> {
    public final WallpaperGridFragment owner;
    public final List<Wallpaper> wallpapers;

    public WallpaperGridAdapter(WallpaperGridFragment owner, List<Wallpaper> wallpapers) {
        this.owner = owner;
        // The list is the fragment's own, so pages the fragment appends show up once it notifies
        // this adapter.
        this.wallpapers = wallpapers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is tied to the owning fragment, so loads stop with it; the placeholder shows until
        // the image arrives, and centerCrop fills the cell.
        Glide.with(owner).load(wallpapers.get(position).getSmall())
                .placeholder(R.drawable.wallpaper_placeholder)
                .centerCrop()
                .into(holder.image);
        // A new listener is made on each bind so it holds the position this holder shows now.
        holder.itemView.setOnClickListener(new ActionClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_wallpaper);
        }
    }
}
