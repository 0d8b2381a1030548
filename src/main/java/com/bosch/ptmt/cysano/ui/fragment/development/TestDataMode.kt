package com.bosch.ptmt.cysano.ui.fragment.development

/**
 * The test data operations of the development test-data page. Each one names the cloud country
 * the generated or deleted data targets.
 */
sealed class TestDataMode {
    abstract val cloudCountry: String

    data class RegularTestData(override val cloudCountry: String) : TestDataMode()
    data class EmptyProjectTestData(override val cloudCountry: String) : TestDataMode()
    data class ExtendedTestData(override val cloudCountry: String) : TestDataMode()
    data class DeleteAllProjectTestData(override val cloudCountry: String) : TestDataMode()
}
