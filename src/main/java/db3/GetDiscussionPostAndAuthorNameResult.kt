/*
 * Binds a DAO to a post uid; invoking it returns the post with its author name, or null from the
 * DAO.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class GetDiscussionPostAndAuthorNameResult(val dao: DiscussionPostDao, val postUid: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): DiscussionPostAndAuthorName? {
        return  dao.getDiscussionPostAndAuthorName(postUid)
    }

}
