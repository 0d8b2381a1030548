package com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits

import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.databinding.ItemSettingsMeasurementUnitBinding

/**
 * One row of the measurement unit list.
 */
class MeasurementUnitViewHolder(val binding: ItemSettingsMeasurementUnitBinding) : RecyclerView.ViewHolder(binding.root)
