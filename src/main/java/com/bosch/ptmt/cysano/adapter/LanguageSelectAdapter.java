/*
 * Shows a list of language names in a RecyclerView, where each row has a check mark that is
 * visible only on the row at the selected position. The caller supplies the names and a listener.
 * Tapping a row reports its position and name to the listener. The tap does not move the check
 * mark; the caller has to call setLanguage to do that.
 */
package com.bosch.ptmt.cysano.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.R;

public class LanguageSelectAdapter extends RecyclerView.Adapter<LanguageSelectAdapter.MyViewHolder> {
    private final String[] mLanguageList;
    /**
     * Starts at 0, so the first row shows the check mark until setLanguage is called.
     */
    private int mSelectedPosition = 0;
    private final OnLanguageSelectedListener mOnLanguageSelectedListener;

    public LanguageSelectAdapter(String[] languageList, OnLanguageSelectedListener onLanguageSelectedListener) {
        mLanguageList = languageList;
        this.mOnLanguageSelectedListener = onLanguageSelectedListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_settings_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final String language = mLanguageList[position];
        // An empty or null entry leaves the row with whatever text its view already held.
        if (!TextUtils.isEmpty(language)) {
            holder.tvLanguage.setText(language);
        }
        if (mSelectedPosition == position) {
            holder.ivCheckedLanguage.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheckedLanguage.setVisibility(View.INVISIBLE);
        }
        // The listener is null-checked on every tap, so the adapter works without one. The tap
        // reports the position and name captured at bind time.
        holder.clLanguage.setOnClickListener(view -> {
            if (mOnLanguageSelectedListener != null) {
                mOnLanguageSelectedListener.onLanguageSelected(position, language);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty array yields zero rows instead of an exception.
        if (mLanguageList != null && mLanguageList.length > 0) {
            return mLanguageList.length;
        }
        return 0;
    }

    public void setLanguage(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        // Rebinds every row, because both the previously checked row and the newly checked row
        // must change visibility.
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLanguage;
        private final ConstraintLayout clLanguage;
        private final ImageView ivCheckedLanguage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tv_language);
            clLanguage = itemView.findViewById(R.id.cl_language);
            ivCheckedLanguage = itemView.findViewById(R.id.iv_checked_language);
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position, String language);
    }

}
