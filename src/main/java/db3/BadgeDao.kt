package db3

import androidx.room.Insert
import androidx.room.Query
import com.mineza.door.annotation.DoorDao
import com.mineza.door.annotation.HttpAccessible
import com.mineza.door.annotation.Repository

@Repository
@DoorDao
abstract class BadgeDao {

    @Insert
    abstract suspend fun insertAsync(badge: Badge): Long

    /**
     * The badge, with the points of all badges added up as its total.
     */
    @HttpAccessible
    @Query("""
        SELECT Badge.*, (SELECT SUM(AllBadges.badgePoints) FROM Badge AllBadges) AS total
          FROM Badge
         WHERE badgeUid = :uid
    """)
    abstract suspend fun findBadgeByUid(uid: Long): BadgeWithTotal?
}
