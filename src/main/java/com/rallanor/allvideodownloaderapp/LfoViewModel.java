package com.rallanor.allvideodownloaderapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Language list of the LFO screens (LFOFragment, LFOSelectFragment): flag, name, native name
 * and a radio mark per row; a tap goes to the listener.
 */
public class LfoViewModel extends RecyclerView.Adapter<LfoViewModel.RowHolder> {
    public final List<LanguageModel> items;
    public LanguageClickListener listener;

    public LfoViewModel(List<LanguageModel> items) {
        this.items = items;
    }

    /** The language chosen so far in the LFO flow, or null. */
    public LanguageModel selectedLanguage() {
        // Reads the shared LfoLanguages.chosen field rather than this adapter's items, so every
        // LFO list reports the same choice.
        return LfoLanguages.chosen;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView does
        // the attaching itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lfo_language, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LanguageModel language = items.get(position);
        holder.bind(language);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, because rows can move after
            // binding; NO_POSITION means the row is being removed or not yet laid out.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row of an LFO list (item_lfo_language). */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView nativeName;
        final RadioButton check;

        public RowHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.lfoFlag);
            name = view.findViewById(R.id.lfoName);
            nativeName = view.findViewById(R.id.lfoNative);
            check = view.findViewById(R.id.lfoCheck);
        }

        /** A group row shows no radio mark: it opens its own list. */
        public void bind(LanguageModel language) {
            flag.setImageResource(language.flag);
            name.setText(language.name);
            nativeName.setText(language.nativeName);
            // INVISIBLE rather than GONE keeps the row layout the same width for groups and single
            // languages.
            check.setVisibility(language.isGroup() ? View.INVISIBLE : View.VISIBLE);
            check.setChecked(language.isSelected());
            // The background follows isSelected like the radio mark, so both change together on
            // every rebind.
            itemView.setBackgroundResource(language.isSelected()
                    ? R.drawable.startup_row_bg_selected : R.drawable.startup_row_bg_normal);
        }
    }
}
