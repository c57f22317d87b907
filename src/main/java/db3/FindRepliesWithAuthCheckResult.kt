/*
 * Binds a DAO to a post id; invoking it returns whatever reply list findRepliesWithAuthCheck
 * yields for that post.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindRepliesWithAuthCheckResult(val dao: DiscussionPostDao, val postUid: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): List<DiscussionPost> {
        return  dao.findRepliesWithAuthCheck(postUid)
    }

}
