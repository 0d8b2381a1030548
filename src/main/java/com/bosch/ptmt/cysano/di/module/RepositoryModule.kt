/*
 * Maps each repository interface, and the measurement manager interface, to its concrete
 * implementation with Dagger @Binds. The class is abstract and holds only abstract binding
 * methods, so Dagger never instantiates it. It simply redirects each request for an interface to
 * the implementation's own binding. Each implementation therefore needs an injectable constructor
 * or another binding. Instance lifetime follows the implementation's own scope, since none of
 * these methods adds one. Consumers such as ComponentModule's FeatureManager, which takes
 * AppRepository, and the ObjectDimensionRepository entry point get their objects through these
 * mappings.
 */
package com.bosch.ptmt.cysano.di.module

import com.bosch.ptmt.cysano.data.repository.angle.AngleRepository
import com.bosch.ptmt.cysano.data.repository.angle.AngleRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.data.repository.app.AppRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.door.DoorRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository
import com.bosch.ptmt.cysano.data.repository.export.ExportRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.line.LineRepository
import com.bosch.ptmt.cysano.data.repository.line.LineRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.log.LogRepository
import com.bosch.ptmt.cysano.data.repository.log.LogRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.pdf.PDFRepository
import com.bosch.ptmt.cysano.data.repository.pdf.PDFRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.rectangle.RectangleRepository
import com.bosch.ptmt.cysano.data.repository.rectangle.RectangleRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.textbox.TextBoxRepository
import com.bosch.ptmt.cysano.data.repository.textbox.TextBoxRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepositoryImpl
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementManagerImpl

import dagger.Binds
import dagger.Module

/**
 * RepositoryModule provides repositories
 */
@Module
@SuppressWarnings("TooManyFunctions")
abstract class RepositoryModule {
    /**
     * Dagger keys this binding by return type, not by method name, so the name can change freely.
     * A second binding for AngleRepository in the same component would be a duplicate-binding
     * compile error.
     */
    @Binds
    abstract fun provideAngleRepository(
        angleRepositoryImpl: AngleRepositoryImpl
    ): AngleRepository

    /**
     * The parameter must be a subtype of the return type. Swapping in another implementation only
     * needs this parameter type changed, and injection sites of MeasurementRepository stay
     * untouched.
     */
    @Binds
    abstract fun provideMeasurementRepository(
        measurementRepositoryImpl: MeasurementRepositoryImpl
    ): MeasurementRepository

    @Binds
    abstract fun provideMeasurementGroupRepository(
        measurementGroupRepositoryImpl: MeasurementGroupRepositoryImpl
    ): MeasurementGroupRepository

    @Binds
    abstract fun provideRectangleRepository(
        rectangleRepositoryImpl: RectangleRepositoryImpl
    ): RectangleRepository

    @Binds
    abstract fun provideThumbnailRepository(
        thumbnailRepositoryImpl: ThumbnailRepositoryImpl
    ): ThumbnailRepository

    @Binds
    abstract fun provideUniversalWallObjectRepository(
        universalWallObjectRepositoryImpl: UniversalWallObjectRepositoryImpl
    ): UniversalWallObjectRepository

    @Binds
    abstract fun provideWallRepository(
        wallRepositoryImpl: WallRepositoryImpl
    ): WallRepository

    /**
     * The interface and implementation here are LocalCanvasRepository and
     * LocalCanvasRepositoryImpl, even though the method name drops the Local prefix.
     */
    @Binds
    abstract fun provideCanvasRepository(
        localCanvasRepositoryImpl: LocalCanvasRepositoryImpl
    ): LocalCanvasRepository

    @Binds
    abstract fun provideUniversalRoomObjectRepository(
        universalRoomObjectRepositoryImpl: UniversalRoomObjectRepositoryImpl
    ): UniversalRoomObjectRepository

    @Binds
    abstract fun provideWindowRepository(
        windowRepositoryImpl: WindowRepositoryImpl
    ): WindowRepository

    @Binds
    abstract fun provideDoorRepository(
        doorRepositoryImpl: DoorRepositoryImpl
    ): DoorRepository

    @Binds
    abstract fun provideLineRepository(
        lineRepositoryImpl: LineRepositoryImpl
    ): LineRepository

    /**
     * Requests for LogRepository resolve to LogRepositoryImpl. That class must itself be
     * constructible by Dagger, or the component fails to compile.
     */
    @Binds
    abstract fun provideLogRepository(
        logRepositoryImpl: LogRepositoryImpl
    ): LogRepository

    @Binds
    abstract fun provideProjectRepository(
        projectRepositoryImpl: ProjectRepositoryImpl
    ): ProjectRepository

    /**
     * The parameter is named deviceRepositoryImpl, but Dagger resolves the source binding from its
     * type, BluetoothDeviceRepositoryImpl.
     */
    @Binds
    abstract fun provideBluetoothDeviceRepository(
        deviceRepositoryImpl: BluetoothDeviceRepositoryImpl
    ): BluetoothDeviceRepository

    @Binds
    abstract fun provideSolneZaRepository(solneZaRepositoryImpl: SolneZaRepositoryImpl): SolneZaRepository

    @Binds
    abstract fun provideSketchRepository(
        sketchRepositoryImpl: SketchRepositoryImpl
    ): SketchRepository

    /**
     * This binds the measurement manager interface rather than a repository. The bind prefix,
     * versus provide elsewhere, has no effect on how Dagger treats the method.
     */
    @Binds
    abstract fun bindMeasurementManager(impl: MeasurementManagerImpl): IMeasurementManager

    /**
     * The parameter is named pdfRepository, but it is the PDFRepositoryImpl that every request for
     * PDFRepository receives.
     */
    @Binds
    abstract fun providePDFRepository(pdfRepository: PDFRepositoryImpl): PDFRepository

    /**
     * provideFeatureManager in ComponentModule takes AppRepository, so the singleton
     * FeatureManager receives an AppRepositoryImpl through this mapping.
     */
    @Binds
    abstract fun provideAppRepository(appRepositoryImpl: AppRepositoryImpl): AppRepository

    @Binds
    abstract fun provideNoteRepository(noteRepositoryImpl: NoteRepositoryImpl): NoteRepository

    /**
     * ObjectDimensionRepositoryEntryPoint returns this mapping, so callers of that entry point
     * also get ObjectDimensionRepositoryImpl.
     */
    @Binds
    abstract fun provideObjectDimensionRepository(objectDimensionRepositoryImpl: ObjectDimensionRepositoryImpl): ObjectDimensionRepository

    @Binds
    abstract fun provideTextBoxRepository(textBoxRepositoryImpl: TextBoxRepositoryImpl): TextBoxRepository

    @Binds
    abstract fun provideUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository

    /**
     * As with every method here, there is no scope annotation. Whether ExportRepositoryImpl is
     * shared or created per injection depends on how that class is annotated.
     */
    @Binds
    abstract fun provideExportRepository(exportRepositoryImpl: ExportRepositoryImpl): ExportRepository
}
