package com.bosch.ptmt.cysano.ui.fragment

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Both repositories are injected and exposed publicly. The class adds no logic beyond
 * BaseViewModel.
 */
@HiltViewModel
class RenameDialogViewModel @Inject constructor(
        val noteRepository: NoteRepository,
        val solneZaRepository: SolneZaRepository
) : BaseViewModel()
