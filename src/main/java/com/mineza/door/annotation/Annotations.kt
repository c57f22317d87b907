package com.mineza.door.annotation

/** Marks a DAO that Door generates code for. */
annotation class DoorDao

/** Marks a DAO that gets a repository. */
annotation class Repository

/** Marks a DAO function that is served over HTTP. */
annotation class HttpAccessible
