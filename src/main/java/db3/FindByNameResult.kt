/*
 * Binds a DAO to a first name; invoking it returns the list of posts that findByName gives back.
 */
package db3

import kotlinx.coroutines.CoroutineScope

internal class FindByNameResult(val dao: DiscussionPostDao, val firstName: String, ) { 

    suspend operator fun invoke(scope: CoroutineScope): List<DiscussionPost> {
        return  dao.findByName(firstName)
    }

}
