/*
 * Shows the country names as a single-choice list in which only the row at selectedPosition shows
 * its check mark. Tapping a row, or a call to setSelectedPosition from outside, stores both the
 * index and the country name, then rebinds every row so the previous check mark is hidden.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.databinding.ItemSettingsListBinding

class CountrySelectionAdapter(private val countryList: List<String>) :
    RecyclerView.Adapter<CountrySelectionAdapter.ViewHolder>() {

    private var selectedPosition = 0
    /**
     * Set only by setSelectedPosition, so countrySelected throws
     * UninitializedPropertyAccessException until that has been called at least once.
     */
    private lateinit var selectedCountry: String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemSettingsListBinding = ItemSettingsListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val countryName = countryList[position]
        holder.binding.tvLanguage.text = countryName
        holder.binding.ivCheckedLanguage.visibility = if(selectedPosition == position) View.VISIBLE else View.INVISIBLE

        // The listener captures the position bound here, so a tap selects the row as it was at
        // bind time.
        holder.binding.clLanguage.setOnClickListener {
            setSelectedPosition(position)
        }
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    inner class ViewHolder(val binding: ItemSettingsListBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        setCountrySelected(position)
        notifyDataSetChanged()
    }

    private fun setCountrySelected(selectedPosition: Int) {
        //set the Selected country.
        selectedCountry = getCountryAtPosition(selectedPosition)
    }

    val countrySelected: String
        get() = selectedCountry

    fun getCountryAtPosition(pos: Int): String {
        return countryList[pos]
    }
}
