package uk

import gk.c
import java.util.concurrent.ConcurrentHashMap

class d_2() {

    constructor(_koin: c) : this() {
        // The map is created but not kept
        ConcurrentHashMap<Any, Any>()
    }
}
