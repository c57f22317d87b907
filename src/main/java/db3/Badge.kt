/*
 * Room table row for a badge; a badgeUid of 0 means unassigned, so a key is given on insert.
 */
package db3

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Badge(
    @PrimaryKey(autoGenerate = true)
    var badgeUid: Long = 0,
    val badgeName: String? = null,
    val badgePoints: Int = 0,
    var badgeLastChangeTime: Long = 0,
)
