/*
 * Suspending wrapper that passes since to getNumPostsSinceTime and returns its result unchanged.
 */
package db3

internal suspend fun getNumPostsSinceTimeResult(_dao: DiscussionPostDao, since: Long) = _dao.getNumPostsSinceTime(since)
