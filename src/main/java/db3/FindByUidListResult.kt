/*
 * Binds a DAO to a list of post ids, all passed in one call to findByUidList when invoked.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindByUidListResult(val dao: DiscussionPostDao, val postUids: List<Long>, ) { 

    suspend operator fun invoke(scope: CoroutineScope): List<DiscussionPostAndPosterMember> {
        return  dao.findByUidList(postUids)
    }

}
