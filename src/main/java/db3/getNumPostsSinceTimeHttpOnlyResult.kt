/*
 * Suspending wrapper that passes since to getNumPostsSinceTimeHttpOnly and returns its result.
 */
package db3

internal suspend fun getNumPostsSinceTimeHttpOnlyResult(_dao: DiscussionPostDao, since: Long) = _dao.getNumPostsSinceTimeHttpOnly(since)
