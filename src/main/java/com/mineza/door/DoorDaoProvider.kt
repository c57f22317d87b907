package com.mineza.door

/**
 * Picks a DAO out of a database, so that a route can find the DAO it serves.
 */
fun interface DoorDaoProvider<T, D> {
    fun getDao(db: T): D
}
