/*
 * Room table and serializable row whose primary key is the two columns uidHi and uidLo.
 */
package db3

import androidx.room.Entity
import kotlinx.serialization.Serializable

@Entity(primaryKeys = ["uidHi", "uidLo"])
@Serializable
data class StatementEntity(
    val uidHi: Long = 0,
    val uidLo: Long = 0,
    var lct: Long = 0,
    val name: String? = null,
)
