package db2

/**
 * The entity that AccessGrantDao inserts; the built code reads none of its fields.
 */
class AccessGrant
