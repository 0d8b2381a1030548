package app.config

import app.util.saveShape
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The measurement labels a PDF report lists for a photo markup's shapes. */
@RunWith(AppTestRunner::class)
class MeasurementLabelsTest {

    /** A rectangle given a volume of 2.5 m³ (and so no area) is listed with that volume. */
    @Test
    fun rectangleWithAVolumeIsListedWithIt() {
        val photo = MMSolneZa().apply { isThumbnailMode = true }
        val rectangle = MMRectangle().apply { setMTMeasurementVolume(MTMeasurementConverterImpl().createMtMeasurementItem(2.5, 3)) }
        saveShape(rectangle, GenericPersistenceLayer(MMRectangle::class.java), photo, false)
        assertEquals(listOf("2.5 m³"), MeasurementLabels.buildMeasurementLabels(listOf(rectangle.uuid), MMModelType.RECTANGLE, photo))
    }
}
