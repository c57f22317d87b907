/*
 * Binds a DAO to one post id so that invoking the object later fetches that post's replies with
 * their poster members.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindAllRepliesWithPosterMemberResult(val dao: DiscussionPostDao, val postUid: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): List<DiscussionPostAndPosterMember> {
        return  dao.findAllRepliesWithPosterMember(postUid)
    }

}
