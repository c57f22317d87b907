/*
 * A Room table row for a member, with an auto-assigned Long key, optional names and a modified
 * time; also kotlinx-serializable.
 */
package db3

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class Member(
    @PrimaryKey(autoGenerate = true)
    var memberUid: Long = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    var memberLastModified: Long = 0,
)
