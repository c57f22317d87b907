package com.mineza.door.log

enum class DoorLogLevel { VERBOSE }

/**
 * Takes the log lines of the handlers; the caller decides where they go.
 */
fun interface DoorLogger {
    fun log(level: DoorLogLevel, message: String)
}
