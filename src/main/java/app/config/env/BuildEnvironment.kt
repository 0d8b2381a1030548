package app.config.env

import java.util.Locale

// "prod" and any unrecognised value map to the same result.
fun parseEnvironment(environment: String) =
        when (environment.lowercase(Locale.ROOT)) {
            "prod" -> 3
            "dev" -> 1
            "qa" -> 2
            "silent" -> 4
            else -> 3
        }
