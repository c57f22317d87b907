/*
 * Wraps a BadgeDao: an insert first gets a key from the root database's key manager and a current
 * change time, while a find passes straight through.
 */
package db3

import androidx.room.RoomDatabase

import com.mineza.door.ext.doorPrimaryKeyManager
import com.mineza.door.ext.rootDatabase
import com.mineza.door.util.systemTimeInMillis

/**
 * Assigns keys and timestamps before delegating inserts to _dao.
 */
class BadgeDao_DoorWrapper(
    private val _db: RoomDatabase,
    private val _dao: BadgeDao)
	: BadgeDao() {
    override suspend fun insertAsync(badge: Badge): Long {
        val _pkManager = _db.rootDatabase.doorPrimaryKeyManager
        // Only a uid of 0 draws a new id; a uid the caller already set is kept as is.
        if(badge.badgeUid == 0L) {
            badge.badgeUid = _pkManager.nextIdAsync(1702)
        }
        badge.badgeLastChangeTime = systemTimeInMillis()
        _dao.insertAsync(badge)
        return badge.badgeUid
    }

    override suspend fun findBadgeByUid(uid: Long): BadgeWithTotal? =
            _dao.findBadgeByUid(uid)
}
