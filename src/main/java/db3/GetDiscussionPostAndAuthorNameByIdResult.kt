/*
 * Binds a DAO to a post id; invoking it returns the post with its author name, typed as never
 * null.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class GetDiscussionPostAndAuthorNameByIdResult(val dao: DiscussionPostDao, val postId: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): DiscussionPostAndAuthorName {
        return  dao.getDiscussionPostAndAuthorNameById(postId)
    }

}
