package uk

import org.koin.core.Koin
import java.util.concurrent.ConcurrentHashMap

class d_2() {

    constructor(_koin: Koin) : this() {
        // The map is created but not kept
        ConcurrentHashMap<Any, Any>()
    }
}
