package com.mineza.door.paging

import androidx.paging.PagingSource

class HttpPageData<V>(
    val data: List<V>,
    val endOfPaginationReached: Boolean,
)

/**
 * Loads one page to send over HTTP; the end is reached when the page has no next key.
 */
suspend fun <K : Any, V : Any> PagingSource<K, V>.loadPageDataForHttp(
    params: PagingSource.LoadParams<K>
): HttpPageData<V> {
    return when(val result = load(params)) {
        is PagingSource.LoadResult.Page -> HttpPageData(result.data, result.nextKey == null)
        is PagingSource.LoadResult.Error -> throw result.throwable
        is PagingSource.LoadResult.Invalid -> throw IllegalStateException("Paging source is invalid")
    }
}
