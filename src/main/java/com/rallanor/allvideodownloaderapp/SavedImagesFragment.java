/*
 * Builds a three-column grid from the files that Common.getImagesFromDirectory returns, shows an
 * empty label when there are none, and opens a tapped file in Act_WpImage. The file list belongs
 * to the fragment and is shared with the inner adapter, which reads it by position; loadImages
 * refills the list and notifies the adapter. The static mediaChanged flag is set from outside this
 * class and is consumed on resume, so each change leads to one rebuild.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.Activiti.Act_WpImage;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloads page of the WhatsApp and wallpaper screens: a grid of the images saved in the
 * app's DCIM folder. A tap opens the image in Act_WpImage. When mediaChanged is set, the grid is
 * read again on the next resume.
 */
public class SavedImagesFragment extends Fragment {
    /**
     * Static, so any screen can set it without a reference to this fragment; it is cleared before
     * the reload so that one change causes exactly one reload.
     */
    public static boolean mediaChanged;

    private final List<File> images = new ArrayList<>();
    private final ImageAdapter adapter = new ImageAdapter();
    private TextView emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_flags, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.saved_images);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(adapter);
        emptyText = view.findViewById(R.id.saved_images_empty);
        loadImages();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaChanged) {
            mediaChanged = false;
            loadImages();
        }
    }

    private void loadImages() {
        // Clearing first keeps the list from doubling on each reload; the empty label is decided
        // after the refill, so an empty folder shows it.
        images.clear();
        images.addAll(Common.getImagesFromDirectory(requireContext()));
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openImage(File image) {
        Intent intent = new Intent(requireContext(), Act_WpImage.class);
        // The viewer gets the absolute path under "path" and the bare file name under
        // "tittlepath".
        intent.putExtra("path", image.getAbsolutePath());
        intent.putExtra("tittlepath", image.getName());
        startActivity(intent);
    }

    /** One square thumbnail per saved image. */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.saved_image);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_flags_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            File image = images.get(position);
            Glide.with(holder.image).load(image).centerCrop().into(holder.image);
            // Each bind sets a fresh listener that captures this position's file, so a recycled
            // holder opens the image it now shows.
            holder.itemView.setOnClickListener(v -> openImage(image));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
