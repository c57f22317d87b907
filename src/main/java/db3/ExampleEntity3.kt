package db3

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class ExampleEntity3(
    @PrimaryKey(autoGenerate = true)
    var eeUid: Long = 0,
    val cardNumber: Int = 0,
    val name: String? = null,
    var lastUpdatedTime: Long = 0,
    val nullableNumber: Int? = null,
)
