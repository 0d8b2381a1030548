/*
 * Binds a list of country names into item rows and marks one row as chosen by showing its check
 * icon. The chosen row is the index in selectedPosition, compared with each row's position when it
 * is bound. Each row's click goes to a MeasurementClickListener2 built from this adapter, the row
 * position and 1.
 */
package app.consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.canvas.MeasurementClickListener2
import com.bosch.ptmt.cysano.databinding.ItemCountryBinding

class CountryAdapter(val countries: List<String>) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    /**
     * Index into countries of the checked row, 0 by default. Setting it does not redraw rows by
     * itself; the caller must notify the adapter, as CountrySelectionFragment does.
     */
    var selectedPosition = 0

    class CountryViewHolder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CountryViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val holder = CountryViewHolder(binding)

        return holder
    }

    override fun onBindViewHolder(
        holder: CountryViewHolder,
        position: Int
    ) {
        val country = countries[position]
        holder.binding.languageLabel.text = country
        // Rows other than the selected one use INVISIBLE rather than GONE, so the icon keeps its
        // space and labels stay aligned.
        holder.binding.checkedIcon.visibility = when(selectedPosition) {
            position -> { View.VISIBLE }
            else -> { View.INVISIBLE }
        }
        holder.binding.itemLayout.setOnClickListener(MeasurementClickListener2(this, position, 1))
    }

    override fun getItemCount(): Int = countries.size

    /**
     * Only assigned, never read, in the code shown; CountrySelectionFragment sets it to the name
     * at selectedPosition.
     */
    var selectedCountry: String? = null
}
