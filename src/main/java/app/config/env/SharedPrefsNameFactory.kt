package app.config.env

import com.tealium.core.Environment

/**
 * Part of a Tealium shared preferences file name that tells the environments apart.
 */
object SharedPrefsNameFactory {
    fun getSharedPreferencesName(environment: Environment): String = environment.environment
}
