/*
 * Keeps the PictureDataSource given at construction as the public property
 * apiSyncOperationRepository.
 */
package app.sync.holder

import data.useraccount.PictureDataSource

class ApiSyncOperationHolderA(val apiSyncOperationRepository: PictureDataSource)
