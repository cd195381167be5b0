/*
 * Binds the Language list to item_language rows and tracks a single selected position. A tap
 * stores the position here and the language code in Act_Sec_Language.selectedLangCode, and
 * LanguageButtonListener reads selectedPosition on Done to save that language.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Sec_Language;
import com.rallanor.allvideodownloaderapp.Model.Language;

import java.util.ArrayList;

/**
 * Rows of the language picker: flag, name, native name and a radio mark on the selected row.
 * A tap selects the row and makes its code the picker's selectedLangCode (saved on Done).
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    private final Act_Sec_Language activity;
    public final ArrayList<Language> languages;
    /**
     * -1 means no row is selected, so every row binds unchecked with the normal background until
     * the first tap.
     */
    public int selectedPosition = -1;

    public LanguageAdapter(Act_Sec_Language activity, ArrayList<Language> languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Language language = languages.get(position);
        boolean selected = position == selectedPosition;
        holder.flag.setImageResource(language.getImageResourceId());
        holder.name.setText(language.getLanguageName());
        holder.nativeName.setText(language.getTranslatedName());
        holder.check.setChecked(selected);
        holder.itemView.setBackgroundResource(selected ? R.drawable.startup_row_bg_selected : R.drawable.startup_row_bg_normal);
        // A fresh listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind, because rows can shift
            // after binding. NO_POSITION occurs during an adapter update, and the tap is then
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                selectedPosition = pos;
                Act_Sec_Language.selectedLangCode = languages.get(pos).getKeyname();
                // All rows are rebound so the previously selected row loses its check mark and
                // highlighted background.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /** One row (item_language). */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView nativeName;
        final RadioButton check;

        Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.langFlag);
            name = view.findViewById(R.id.langName);
            nativeName = view.findViewById(R.id.langNative);
            check = view.findViewById(R.id.langCheck);
        }
    }
}
