package com.bosch.ptmt.cysano.databinding

import android.view.LayoutInflater
import com.bosch.ptmt.cysano.AppTestRunner
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The internal login screen's layout, which no job reaches, inflates into its binding. */
@RunWith(AppTestRunner::class)
class InternalLoginBindingTest {

    @Test
    fun internalLoginLayoutInflatesIntoItsBinding() {
        val binding: ActivityInternalLoginBinding? =
            ActivityInternalLoginBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertNotNull(binding)
        assertNotNull(binding!!.composeView)
    }
}
