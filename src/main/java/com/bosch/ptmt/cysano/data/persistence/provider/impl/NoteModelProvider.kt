/*
 * Note lookups go through Providers' note store, the same object that notePersistence saves with.
 */
package com.bosch.ptmt.cysano.data.persistence.provider.impl

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.data.persistence.provider.Providers

object NoteModelProvider : Provider<NoteModel> by Providers.noteStore
