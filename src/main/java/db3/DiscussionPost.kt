package db3

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A post; a reply names the post it answers in postReplyToPostUid, a root post has 0 there.
 */
@Entity
@Serializable
data class DiscussionPost(
    @PrimaryKey(autoGenerate = true)
    val postUid: Long = 0,
    val postReplyToPostUid: Long = 0,
    val postTitle: String? = null,
    val postText: String? = null,
    val postLastModified: Long = 0,
    val posterMemberUid: Long = 0,
    val isBanned: Boolean? = null,
)
