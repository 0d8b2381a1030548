/*
 * Checks once, on first read, whether the Espresso class can be loaded, and caches the answer in
 * isEspressoPresent.
 */
package app.util

object EspressoDetection {

    val isEspressoPresent: Boolean by lazy(EspressoProbe)
}

private object EspressoProbe : () -> Boolean {
    override fun invoke(): Boolean {
        return try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (ignore: ClassNotFoundException) {
            false
        }
    }
}
