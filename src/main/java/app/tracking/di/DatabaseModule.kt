package app.tracking.di

import androidx.room.Room
import app.sync.database.SyncOperationDao
import app.sync.database.SyncOperationDaoImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
        // Only one database is built, so every DAO below shares this instance.
        single {
            Room.databaseBuilder(
                androidContext(),
                AppDatabase::class.java,
                "database-tracking-system"
            ).build()
        }
    // DAOs come from the single AppDatabase, not from separate database builds. The queued API
    // operations are read through SyncOperationDao (PictureDataSource's DAO), written for it by hand.
    single<SyncOperationDao> { SyncOperationDaoImpl(get()) }
        single { get<AppDatabase>().interactionDao() }
        single { get<AppDatabase>().interactionPatternDao() }
        single { get<AppDatabase>().interactionSessionDao() }
}
