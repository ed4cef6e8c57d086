/*
 * Holds the edition list and the selected edition, both replaced from outside. Each row shows the
 * edition value read as a language tag, named in that same language, with colors chosen by the
 * theme code given to updateData. A click never changes the selection here: it posts an event and
 * leaves the rest to that event's receiver.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.belrolia.reader4.event.DoChangeSelectedEditionItem;
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings;
import ru.belrolia.reader5.data.language.Edition;

/**
 * The editions of the edition picker, one row each with its language. A tap on the first launch
 * selects the row; from the settings (launch type 1) it switches the app to that edition.
 */
public class EditionAdapter extends RecyclerView.Adapter<EditionAdapter.EditionHolder> {

    public final Context context;
    public List<Edition> editions = new ArrayList<>();
    public Edition selectedEdition;
    public int typeLaunch;
    public int theme;

    public EditionAdapter(Context context) {
        this.context = context;
    }

    public void setTypeLaunch(int typeLaunch) {
        this.typeLaunch = typeLaunch;
    }

    public void updateData(List<Edition> editions, int theme) {
        // The list is kept by reference and no notify call follows, so rows change only when the
        // caller refreshes the adapter afterwards.
        this.editions = editions;
        this.theme = theme;
    }

    public Edition getSelectedEdition() {
        return selectedEdition;
    }

    public void setSelectedEdition(Edition selectedEdition) {
        this.selectedEdition = selectedEdition;
        // All rows are redrawn because the positions of the old and new selected rows are not
        // tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return editions.size();
    }

    @Override
    public EditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditionHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_edition, parent, false));
    }

    @Override
    public void onBindViewHolder(EditionHolder holder, int position) {
        Edition edition = editions.get(position);
        // The value is displayed in its own language, so a value of "fr" shows "français".
        Locale locale = Locale.forLanguageTag(edition.getEditionValue());
        holder.nameView.setText(locale.getDisplayName(locale));
        holder.nameView.setTextColor(ThemeColors.getBlackOrWhite(context, theme));
        // Selection is matched by reference, so a row is highlighted only when selectedEdition is
        // the very instance held in the list.
        holder.itemView.setBackgroundColor(edition == selectedEdition
                ? ContextCompat.getColor(context, R.color.label_on_tint_secondary)
                : ThemeColors.getWhiteOrBlackGray(context, theme));
        holder.itemView.setOnClickListener(view -> {
            // Any other launch type, including the field's default of 0, posts
            // DoChangeSelectedEditionItem instead.
            if (typeLaunch == 1) {
                new SelectEditionFromSettings(edition.getEditionId(), edition.getEditionValue(), 0).post();
            } else {
                new DoChangeSelectedEditionItem(edition).post();
            }
        });
    }

    public static class EditionHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public EditionHolder(View view) {
            super(view);
            // The item layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            nameView = (TextView) view;
        }
    }
}
