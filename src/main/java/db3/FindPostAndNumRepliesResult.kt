/*
 * Binds a DAO to a post id and a sinceTime, both forwarded in that order on invoke; a null result
 * passes straight through.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindPostAndNumRepliesResult(val dao: DiscussionPostDao, val postUid: Long, val sinceTime: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): DiscussionPostAndNumReplies? {
        return  dao.findPostAndNumReplies(postUid, sinceTime)
    }

}
