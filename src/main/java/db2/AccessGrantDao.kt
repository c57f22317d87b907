/*
 * Abstract contract for storing an AccessGrant, which the repository class overrides.
 */
package db2

abstract class  AccessGrantDao {

    abstract fun insert(entity: AccessGrant)



}
