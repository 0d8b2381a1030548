package com.bosch.ptmt.cysano

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import pdfium.standin.PdfEngine

/**
 * The platform PDF engine's part for android.graphics.pdf.PdfRenderer (a host the tests and the start command provide;
 * Robolectric has no renderer): the document and its pages go to the stand-in engine
 * (stubs/pdfium/standin/PdfEngine.java). Registered for every test and the start command in
 * src/test/resources/robolectric.properties.
 */
@Implements(PdfRenderer::class)
class PdfRendering {
    @RealObject
    private lateinit var renderer: PdfRenderer
    private lateinit var input: ParcelFileDescriptor
    private var engine: PdfEngine? = null

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        engine = PdfEngine(input.fileDescriptor)
    }

    @Implementation
    fun getPageCount(): Int = open().pageCount

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        require(index in 0 until open().pageCount) { "Invalid page index" }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, renderer), ClassParameter.from(Int::class.javaPrimitiveType, index))
    }

    /** As on a device, the renderer owns the file descriptor and closes it with the document. */
    @Implementation
    fun close() {
        open().close()
        engine = null
        input.close()
    }

    private fun open(): PdfEngine = engine ?: throw IllegalStateException("Already closed")

    @Implements(PdfRenderer.Page::class)
    class Page {
        private lateinit var engine: PdfEngine
        private var index = 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            engine = Shadow.extract<PdfRendering>(renderer).open()
            this.index = index
        }

        @Implementation
        fun getIndex(): Int = index

        @Implementation
        fun getWidth(): Int = engine.getPageWidth(index)

        @Implementation
        fun getHeight(): Int = engine.getPageHeight(index)

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            engine.render(index, destination, destClip, transform)
        }

        @Implementation
        fun close() {}
    }
}
