package com.mineza.door.message

/**
 * Told of the messages that a database's node events produce.
 */
interface DoorMessageCallback<T>
