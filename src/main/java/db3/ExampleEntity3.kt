/*
 * A Room table row with an auto-assigned Long key, card number, optional name and number, and
 * update time.
 */
package db3

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ExampleEntity3(
    @PrimaryKey(autoGenerate = true)
    var eeUid: Long = 0,
    val cardNumber: Int = 0,
    val name: String? = null,
    var lastUpdatedTime: Long = 0,
    val nullableNumber: Int? = null,
)
