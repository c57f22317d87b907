/*
 * Room result rows for joined queries, where @Embedded flattens a post's or badge's columns into
 * the row beside a poster member's columns, a reply count, an author name or a total.
 */
package db3

import androidx.room.Embedded

data class DiscussionPostAndPosterMember(
    @Embedded
    val discussionPost: DiscussionPost? = null,
    @Embedded
    val posterMember: Member? = null,
)

data class DiscussionPostAndNumReplies(
    @Embedded
    val discussionPost: DiscussionPost? = null,
    val numReplies: Int = 0,
)

data class DiscussionPostAndAuthorName(
    @Embedded
    val discussionPost: DiscussionPost? = null,
    val authorName: String? = null,
)

/**
 * A badge with the sum of badgePoints over all badges.
 */
data class BadgeWithTotal(
    @Embedded
    val badge: Badge? = null,
    val total: Int = 0,
)
