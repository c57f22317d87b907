/*
 * Wraps another MemberDao: reads pass straight through, and insertAsync first writes the key and
 * modification time onto the given Member, so the row reaches _dao with both set.
 */
package db3

import androidx.room.RoomDatabase

import com.mineza.door.ext.doorPrimaryKeyManager
import com.mineza.door.ext.rootDatabase
import com.mineza.door.util.systemTimeInMillis

/**
 * Assigns keys and timestamps before delegating inserts to _dao.
 */
class MemberDao_DoorWrapper(
    private val _db: RoomDatabase,
    private val _dao: MemberDao)
	: MemberDao() {
    override suspend fun insertAsync(member: Member): Long {
        val _pkManager = _db.rootDatabase.doorPrimaryKeyManager
        // Only an unset key of 0 is replaced. For example, memberUid 0 takes the manager's next id
        // for 544, while 12 is kept.
        if(member.memberUid == 0L) {
            member.memberUid = _pkManager.nextIdAsync(544)
        }
        // Overwritten on every insert, even if the caller had set it.
        member.memberLastModified = systemTimeInMillis()
        _dao.insertAsync(member)
        // Returns the key held on the object, not the value _dao reports.
        return member.memberUid
    }

    override suspend fun findByUid(memberUid: Long): Member? =
            _dao.findByUid(memberUid)
    override suspend fun checkMemberNodeHasPermission(postUid: Long, nodeId: Long): Boolean =
            _dao.checkMemberNodeHasPermission(postUid, nodeId)
    override suspend fun findAuthorByPostUid(postUid: Long): Member? =
            _dao.findAuthorByPostUid(postUid)
    override suspend fun getFirstNameByMemberId(memberUid: Long): String? =
            _dao.getFirstNameByMemberId(memberUid)
}
