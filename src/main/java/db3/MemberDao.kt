/*
 * Declares member queries: an insert that returns the new key, a lookup by key, a post-author
 * lookup through a DiscussionPost join, a two-EXISTS check and a first-name read marked
 * @HttpAccessible. MemberDao_Impl runs them against SQLite, and MemberDao_DoorWrapper delegates to
 * another MemberDao after setting the key and timestamp on inserts.
 */
package db3

import androidx.room.Insert
import androidx.room.Query
import com.mineza.door.annotation.DoorDao
import com.mineza.door.annotation.HttpAccessible
import com.mineza.door.annotation.Repository

@Repository
@DoorDao
abstract class MemberDao {

    @Insert
    abstract suspend fun insertAsync(member: Member): Long

    @Query("SELECT * FROM Member WHERE memberUid = :memberUid")
    abstract suspend fun findByUid(memberUid: Long): Member?

    /**
     * True when the post exists and the node is a member.
     */
    @Query("""
        SELECT EXISTS(SELECT postUid FROM DiscussionPost WHERE postUid = :postUid)
           AND EXISTS(SELECT memberUid FROM Member WHERE memberUid = :nodeId)
    """)
    abstract suspend fun checkMemberNodeHasPermission(postUid: Long, nodeId: Long): Boolean

    @Query("""
        SELECT Member.*
          FROM DiscussionPost
               JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postUid = :postUid
    """)
    /**
     * Gives null when the post is missing or its posterMemberUid has no Member row, because the
     * inner JOIN drops both cases.
     */
    abstract suspend fun findAuthorByPostUid(postUid: Long): Member?

    @HttpAccessible
    @Query("SELECT firstName FROM Member WHERE memberUid = :memberUid")
    abstract suspend fun getFirstNameByMemberId(memberUid: Long): String?
}
