/*
 * Binds a DAO to a post id; invoking it returns the post with its poster member, or null when the
 * DAO gives null.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindByUidWithPosterMemberResult(val dao: DiscussionPostDao, val postUid: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): DiscussionPostAndPosterMember? {
        return  dao.findByUidWithPosterMember(postUid)
    }

}
