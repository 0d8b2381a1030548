/*
 * Shows an array of language names as a RecyclerView list with a check icon on the selected row.
 * selectedPosition starts at 0, so the first entry is checked until the user taps another row. A
 * tap stores the new position and rebinds every row so that only one check stays visible. It then
 * hands the adapter, the position and the name to a SelectionClickListener.
 */
package app.canvas;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.measrOn.R;

public final class LanguageListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String[] languages;
    public int selectedPosition;
    public final LanguageSelectListener listener;

    public LanguageListAdapter(final String[] languages, LanguageSelectListener listener) {
        this.languages = languages;
        this.selectedPosition = 0;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty array gives zero rows, so onBindViewHolder never indexes into a null
        // array.
        if (languages != null && languages.length > 0) {
            return languages.length;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LanguageHolder instances.
        LanguageHolder languageHolder = (LanguageHolder) holder;
        final String item = languages[position];
        // Null or empty names skip setText, so the row keeps whatever text its view already shows.
        if (!TextUtils.isEmpty(item)) {
            languageHolder.nameView.setText(item);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or not
        // they are checked.
        languageHolder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        languageHolder.container.setOnClickListener(v -> {
            // The lambda captures the bind-time position, so the value stored is the row's
            // position when it was last bound.
            selectedPosition = position;
            // Rebinding the whole range is what clears the old check; with 5 languages, tapping
            // row 3 rebinds rows 0 to 4 and only row 3 gets VISIBLE.
            notifyItemRangeChanged(0, languages.length);
            // Stores and applies the picked language.
            new SelectionClickListener(this, position, item).onClick(v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_settings_list, parent, false));
    }

    public static final class LanguageHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ConstraintLayout container;
        public final ImageView checkIcon;

        public LanguageHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_language);
            container = itemView.findViewById(R.id.cl_language);
            checkIcon = itemView.findViewById(R.id.iv_checked_language);
        }
    }

    public interface LanguageSelectListener {
        /**
         * Switches the app to the chosen language; isSystem marks the system-default option.
         */
        void applyLocale(java.util.Locale currentLanguage, boolean isSystem);
    }


}
