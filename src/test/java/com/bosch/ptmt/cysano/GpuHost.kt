package com.bosch.ptmt.cysano

import org.robolectric.util.ReflectionHelpers

/**
 * The host's part of the GPU, which Robolectric lacks: the image cropper (the PDF settings' logo) asks the GPU, through
 * Android's native EGL binding, for its largest texture size before it decodes a picture, and that binding's class
 * can't load here (it is loaded outside Robolectric's sandbox, so no shadow reaches it). The host gives the answer a
 * device gives up front, as the cropper keeps it: 2048, the cropper's own default where EGL reports no larger size.
 */
object GpuHost {
    private const val MAX_TEXTURE_SIZE = 2048

    fun setUp() {
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", MAX_TEXTURE_SIZE)
    }
}
