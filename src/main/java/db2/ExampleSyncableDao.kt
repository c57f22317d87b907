package db2

/**
 * The DAO that ExampleSyncableDao_UriResponder serves; it has no HTTP functions.
 */
abstract class ExampleSyncableDao
