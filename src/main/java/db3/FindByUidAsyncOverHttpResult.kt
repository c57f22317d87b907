/*
 * Binds a DAO to a post id; invoking it awaits findByUidAsyncOverHttp and returns its non-null
 * post.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindByUidAsyncOverHttpResult(val dao: DiscussionPostDao, val postUid: Long, ) { 

    suspend operator fun invoke(scope: CoroutineScope): DiscussionPost {
        return  dao.findByUidAsyncOverHttp(postUid)
    }

}
