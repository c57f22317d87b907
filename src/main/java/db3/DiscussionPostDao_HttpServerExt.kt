/*
 * Serves DiscussionPostDao queries over HTTP, with one handler for each DAO query. Each handler
 * follows the same path: decode query parameters or the body with the server's Json, run the DAO
 * query, and return a DoorJsonResponse with a "door-node-id" header carrying this database's node
 * id. Most handlers wrap their rows as DoorReplicationEntity items inside a DoorMessage addressed
 * to the requesting node. In those items, DiscussionPost rows are tagged 543 and Member rows 544.
 * The scalar, nullable-single-post and two paging-source handlers instead encode the result
 * directly.
 */
package db3

import com.mineza.door.ext.doorWrapper
import com.mineza.door.ext.doorWrapperNodeId
import com.mineza.door.ext.requirePagingSourceLoadParams
import com.mineza.door.ext.toJsonResponse
import com.mineza.door.http.DoorHttpServerConfig
import com.mineza.door.http.DoorJsonRequest
import com.mineza.door.http.DoorJsonResponse
import com.mineza.door.log.DoorLogLevel
import com.mineza.door.message.DoorMessage
import com.mineza.door.paging.loadPageDataForHttp
import com.mineza.door.replication.DoorReplicationEntity
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.jsonObject

/**
 * Returns the post as plain JSON rather than a DoorMessage. When the DAO finds nothing, the
 * nullable serializer writes the literal null.
 */
public suspend fun DiscussionPostDao.findByUidAsyncOverHttp_DoorHttp(serverConfig: DoorHttpServerConfig,
                            request: DoorJsonRequest,
): DoorJsonResponse {
    val _json = serverConfig.json

    // A missing "postUid" falls back to 0L. A present value must be a JSON-parsable long, or
    // decodeFromString throws before any query runs.
    val _postUid = request.queryParam("postUid")?.let {
        _json.decodeFromString(Long.serializer(), it)
    } ?: 0L
    val nodeId = request.db.doorWrapperNodeId
    val _result = findByUidAsyncOverHttp(_postUid
    )

    return DoorJsonResponse(
        responseBody = _json.encodeToString(DiscussionPost.serializer().nullable, _result),
        headers = listOf("door-node-id" to nodeId.toString())
    )
}



/**
 * Sends all posts first, then all members, as separate blocks rather than interleaved per row. No
 * de-duplication is done, so a member who posted several replies is sent once per reply.
 */
public suspend fun DiscussionPostDao.findAllRepliesWithPosterMember_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val resultVal = findAllRepliesWithPosterMember(postUid)
  val entities = buildList {
    // Rows whose discussionPost is null are skipped here, but that row's posterMember can still be
    // added by the second pass.
    addAll(resultVal.mapNotNull { item ->
      val child = item.discussionPost
      if(child != null) {
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), child).jsonObject)
      }else {
        null
      }
    })
    addAll(resultVal.mapNotNull { item ->
      val child = item.posterMember
      if(child != null) {
        DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(), child).jsonObject)
      }else {
        null
      }
    })
  }
  val nodeId = request.db.doorWrapperNodeId

  // The message goes from this node (nodeId) to the node named in the request. Its entities keep
  // the order built above.
  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Same as findAllRepliesWithPosterMember, except the result comes from the first value the Flow
 * emits. The handler answers once and does not keep observing.
 */
public suspend fun DiscussionPostDao.findAllRepliesWithPosterMemberAsFlow_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  // first() suspends until the Flow emits and throws if the Flow completes without emitting.
  val resultVal = findAllRepliesWithPosterMemberAsFlow(postUid).first()
  val entities = buildList {
    addAll(resultVal.mapNotNull { item ->
      val child = item.discussionPost
      if(child != null) {
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), child).jsonObject)
      }else {
        null
      }
    })
    addAll(resultVal.mapNotNull { item ->
      val child = item.posterMember
      if(child != null) {
        DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(), child).jsonObject)
      }else {
        null
      }
    })
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Single-row variant. A null result, or a row with null parts, yields zero, one or two entities,
 * always post before member.
 */
public suspend fun DiscussionPostDao.findByUidWithPosterMember_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val resultVal = findByUidWithPosterMember(postUid)
  val entities = buildList {
    // Safe calls let a missing row and a missing post both fall through to adding nothing.
    resultVal?.discussionPost?.also {
      add(DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(),
                        it).jsonObject))
    }
    resultVal?.posterMember?.also {
      add(DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(),
                        it).jsonObject))
    }
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Flow variant of findByUidWithPosterMember that takes only the first emitted value.
 */
public suspend fun DiscussionPostDao.findByUidWithPosterMemberAsFlow_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val resultVal = findByUidWithPosterMemberAsFlow(postUid).first()
  val entities = buildList {
    resultVal?.discussionPost?.also {
      add(DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(),
                        it).jsonObject))
    }
    resultVal?.posterMember?.also {
      add(DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(),
                        it).jsonObject))
    }
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Reads the uid list from the request body, not from query parameters.
 */
public suspend fun DiscussionPostDao.findByUidList_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  // An absent body gives an empty list, so the DAO is queried with no uids. A body that is not a
  // JSON array of longs makes decodeFromString throw.
  val postUids = request.bodyAsStringOrNull()?.let {
    json.decodeFromString(ListSerializer(Long.serializer()), it)
  } ?: ArrayList<Long>()

  val resultVal = findByUidList(postUids)
  val entities = buildList {
    addAll(resultVal.mapNotNull { item ->
      val child = item.discussionPost
      if(child != null) {
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), child).jsonObject)
      }else {
        null
      }
    })
    addAll(resultVal.mapNotNull { item ->
      val child = item.posterMember
      if(child != null) {
        DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(), child).jsonObject)
      }else {
        null
      }
    })
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Answers with the bare Int count as a JSON number, with no DoorMessage wrapper.
 */
public suspend fun DiscussionPostDao.getNumPostsSinceTime_DoorHttp(
                            serverConfig: DoorHttpServerConfig,
                            request: DoorJsonRequest,
): DoorJsonResponse {
    val _json = serverConfig.json

    // With no "since" parameter the lower bound is 0L.
    val _since = request.queryParam("since")?.let {
        _json.decodeFromString(Long.serializer(), it)
    } ?: 0L
    val nodeId = request.db.doorWrapperNodeId
    val _result = getNumPostsSinceTime(_since
    )

    return DoorJsonResponse(
        responseBody = _json.encodeToString(Int.serializer(), _result),
        headers = listOf("door-node-id" to nodeId.toString())
    )
}



/**
 * Same parameter handling and response shape as getNumPostsSinceTime, but calls
 * getNumPostsSinceTimeHttpOnly.
 */
public suspend fun DiscussionPostDao.getNumPostsSinceTimeHttpOnly_DoorHttp(
                            serverConfig: DoorHttpServerConfig,
                            request: DoorJsonRequest,
): DoorJsonResponse {
    val _json = serverConfig.json

    val _since = request.queryParam("since")?.let {
        _json.decodeFromString(Long.serializer(), it)
    } ?: 0L
    val nodeId = request.db.doorWrapperNodeId
    val _result = getNumPostsSinceTimeHttpOnly(_since
    )

    return DoorJsonResponse(
        responseBody = _json.encodeToString(Int.serializer(), _result),
        headers = listOf("door-node-id" to nodeId.toString())
    )
}



/**
 * Loads a single page from the DAO's paging source and sends that page's posts as entities.
 * Whether more pages remain goes back in the extra "door-paging-end-reached" header.
 */
public suspend fun DiscussionPostDao.findAllPostAsPagingSource_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val since = request.queryParam("since")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  // The paging key is decoded as a nullable Int. Paging helpers unshown here, so nothing more is
  // claimed about its validation.
  val pagingSourceLoadParams = request.requirePagingSourceLoadParams(json,
          Int.serializer().nullable)

  val _resultPagingSource = findAllPostAsPagingSource(since)
  // Only the requested page is loaded, using the key and load size taken from the request.
  val pagingLoadResult = _resultPagingSource.loadPageDataForHttp(pagingSourceLoadParams)
  val entitiesList = pagingLoadResult.data
  // Logged at VERBOSE so each page request can be traced by its key.
  serverConfig.logger.log(DoorLogLevel.VERBOSE, "DoorPaging: loaded from: ${pagingSourceLoadParams.key} endOfPaginationReached=${pagingLoadResult.endOfPaginationReached}")
  val endOfPaginationReached = pagingLoadResult.endOfPaginationReached
  val entities = entitiesList.map { item ->
    DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), item).jsonObject)
  }

  val nodeId = request.db.doorWrapperNodeId
  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString(),
            "door-paging-end-reached" to endOfPaginationReached.toString())
  )
}

/**
 * Unlike the paged handler above, this one runs the PagingSource load directly and lets
 * toJsonResponse serialise the whole load result. The page list is therefore not wrapped as
 * replication entities.
 */
public suspend fun DiscussionPostDao.findAllPostAsNetworkOnlyPagingSource_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val since = request.queryParam("since")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val pagingSourceLoadParams = request.requirePagingSourceLoadParams(json,
          Int.serializer().nullable)

  val nodeId = request.db.doorWrapperNodeId
  // The source is built and loaded once per request, so nothing is cached between pages.
  val _result = findAllPostAsNetworkOnlyPagingSource(since).load(pagingSourceLoadParams)

  // The Int? key serializer and the DiscussionPost list serializer must match the types this
  // paging source produces, or encoding fails.
  return _result.toJsonResponse(json, nodeId, Int.serializer().nullable,
          ListSerializer(DiscussionPost.serializer()))
}

/**
 * Same flow as findAllPostAsNetworkOnlyPagingSource, applied to the fallback paging source.
 */
public suspend fun DiscussionPostDao.findAllPostAsNetworkWithFallbackPagingSource_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val since = request.queryParam("since")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val pagingSourceLoadParams = request.requirePagingSourceLoadParams(json,
          Int.serializer().nullable)

  val nodeId = request.db.doorWrapperNodeId
  val _result = findAllPostAsNetworkWithFallbackPagingSource(since).load(pagingSourceLoadParams)

  return _result.toJsonResponse(json, nodeId, Int.serializer().nullable,
          ListSerializer(DiscussionPost.serializer()))
}

/**
 * Sends the replies visible to the requesting node plus the post itself. Replies are added first,
 * then the post from findPostAndNumReplies.
 */
public suspend fun DiscussionPostDao.findPostAndNumReplies_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  // "sinceTime" is separate from "postUid"; each defaults to 0L when absent.
  val sinceTime = request.queryParam("sinceTime")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  // The requesting node id is read before any query, because findAllRepliesForPost is scoped to
  // that node.
  val _requestNodeId = request.requireNodeId()
  val replyListVal = findAllRepliesForPost(postUid, _requestNodeId)
  // This result is used only for its discussionPost; other fields of the row are not sent.
  val resultVal = findPostAndNumReplies(postUid, sinceTime)
  val entities = buildList {
    addAll(replyListVal.map { item ->
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), item).jsonObject)
    })
    // The post may also appear among the replies. Both copies are sent, since the list is not
    // de-duplicated.
    resultVal?.discussionPost?.also {
      add(DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(),
                        it).jsonObject))
    }
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Loads one page of root posts and one page of root replies with the same load parameters. The
 * posts from both are sent in a single message.
 */
public suspend fun DiscussionPostDao.findRootPostsAndNumRepliesAsPagingSource_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val pagingSourceLoadParams = request.requirePagingSourceLoadParams(json,
          Int.serializer().nullable)

  val _resultPagingSource = findRootPostsAndNumRepliesAsPagingSource()
  val pagingLoadResult = _resultPagingSource.loadPageDataForHttp(pagingSourceLoadParams)
  val entitiesList = pagingLoadResult.data
  // The end-of-pagination flag logged and returned comes from the root-post source only.
  serverConfig.logger.log(DoorLogLevel.VERBOSE, "DoorPaging: loaded from: ${pagingSourceLoadParams.key} endOfPaginationReached=${pagingLoadResult.endOfPaginationReached}")
  val endOfPaginationReached = pagingLoadResult.endOfPaginationReached

  val _replyListResultPagingSource = findRootRepliesAsPagingSource()
  // The reply source reuses the same key and load size. For example, with key 40 and load size 20,
  // both sources load from key 40, up to 20 rows each, and the reply source's own
  // end-of-pagination flag is ignored.
  val replyListPagingLoadResult = _replyListResultPagingSource.loadPageDataForHttp(pagingSourceLoadParams)
  val replyListEntitiesList = replyListPagingLoadResult.data
  val entities = buildList {
    addAll(entitiesList.mapNotNull { item ->
      val child = item.discussionPost
      if(child != null) {
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), child).jsonObject)
      }else {
        null
      }
    })
    // Reply rows are plain DiscussionPost values, so each is wrapped without a null check.
    addAll(replyListEntitiesList.map { item ->
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), item).jsonObject)
    })
  }
  val nodeId = request.db.doorWrapperNodeId
  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString(),
            "door-paging-end-reached" to endOfPaginationReached.toString())
  )
}

/**
 * Loads one page of root posts from the paging source and fetches reply posts with an explicit
 * offset and limit taken from the same load parameters.
 */
public suspend fun DiscussionPostDao.findRootPostAndNumRepliesAsPagingSourceWithPagedParams_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val pagingSourceLoadParams = request.requirePagingSourceLoadParams(json,
          Int.serializer().nullable)

  val _resultPagingSource = findRootPostAndNumRepliesAsPagingSourceWithPagedParams()
  val pagingLoadResult = _resultPagingSource.loadPageDataForHttp(pagingSourceLoadParams)
  val entitiesList = pagingLoadResult.data
  serverConfig.logger.log(DoorLogLevel.VERBOSE, "DoorPaging: loaded from: ${pagingSourceLoadParams.key} endOfPaginationReached=${pagingLoadResult.endOfPaginationReached}")
  val endOfPaginationReached = pagingLoadResult.endOfPaginationReached

  // A null key means the first page, so the offset becomes 0. For example, key null and load size
  // 20 query replies with offset 0 and limit 20; key 40 gives offset 40 and limit 20.
  val offsetParam = pagingSourceLoadParams.key ?: 0
  val limitParam = pagingSourceLoadParams.loadSize
  // The reply query follows the paging key directly, so it assumes the key is a row offset, as the
  // offset fallback above does.
  val replyPostsListVal = findReplyPostsWithOffsetAndLimit(
         _offset = offsetParam,
         _limit = limitParam
  )
  val entities = buildList {
    addAll(entitiesList.mapNotNull { item ->
      val child = item.discussionPost
      if(child != null) {
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), child).jsonObject)
      }else {
        null
      }
    })
    // Replies are appended after the root posts, and both are tagged as DiscussionPost entities.
    addAll(replyPostsListVal.map { item ->
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), item).jsonObject)
    })
  }
  val nodeId = request.db.doorWrapperNodeId
  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString(),
            "door-paging-end-reached" to endOfPaginationReached.toString())
  )
}

/**
 * Checks permission before loading anything. A denied node gets only a 403 and the replies query
 * never runs.
 */
public suspend fun DiscussionPostDao.findRepliesWithAuthCheck_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  // The MemberDao is obtained from the database wrapper carried by the request, so the check runs
  // against the same database.
  val _daoHasPermission = request.db.doorWrapper.getDaoByClass(MemberDao::class)
          .checkMemberNodeHasPermission(postUid, request.requireNodeId())
  // checkMemberNodeHasPermission is given the post uid and the requesting node id; false stops the
  // request here.
  if(!_daoHasPermission)
      return DoorJsonResponse.newErrorResponse(403)
  val resultVal = findRepliesWithAuthCheck(postUid)
  val entities = resultVal.map { item ->
    DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(), item).jsonObject)
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Sends the post and its author as separate entities. The author is looked up through MemberDao,
 * not taken from the joined result.
 */
public suspend fun DiscussionPostDao.getDiscussionPostAndAuthorName_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  val postUid = request.queryParam("postUid")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val resultVal = getDiscussionPostAndAuthorName(postUid)
  // The author lookup is independent of resultVal, so a member can be sent even when the post row
  // was not found.
  val memberVal = request.db.doorWrapper.getDaoByClass(MemberDao::class).findAuthorByPostUid(postUid)
  val entities = buildList {
    resultVal?.discussionPost?.also {
      add(DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(),
                        it).jsonObject))
    }
    // A null author adds nothing, and then the message carries at most the post.
    if (memberVal != null) {
        add(DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(),
                        memberVal).jsonObject))
    }
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Same as getDiscussionPostAndAuthorName but keyed by the "postId" parameter. That id is also
 * passed to findAuthorByPostUid as the post uid.
 */
public suspend fun DiscussionPostDao.getDiscussionPostAndAuthorNameById_DoorHttp(
  serverConfig: DoorHttpServerConfig,
  request: DoorJsonRequest,
): DoorJsonResponse {
  val json = serverConfig.json

  // The parameter name differs from the other handlers ("postId", not "postUid"); it still
  // defaults to 0L when absent.
  val postId = request.queryParam("postId")?.let {
    json.decodeFromString(Long.serializer(), it)
  } ?: 0L

  val resultVal = getDiscussionPostAndAuthorNameById(postId)
  val memberVal = request.db.doorWrapper.getDaoByClass(MemberDao::class).findAuthorByPostUid(postId)
  val entities = buildList {
    resultVal?.discussionPost?.also {
      add(DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = json.encodeToJsonElement(DiscussionPost.serializer(),
                        it).jsonObject))
    }
    if (memberVal != null) {
        add(DoorReplicationEntity(entityTypeId=544, pkHash = 0L,
                entityJson = json.encodeToJsonElement(Member.serializer(),
                        memberVal).jsonObject))
    }
  }
  val nodeId = request.db.doorWrapperNodeId

  return DoorJsonResponse(
      responseBody = json.encodeToString(DoorMessage.serializer(), DoorMessage(
              what = 2, fromDeviceId = nodeId,
              toDeviceId = request.requireNodeId(), entities = entities
    )),
    headers = listOf("door-node-id" to nodeId.toString())
  )
}

/**
 * Looks posts up by an optional first name and sends each one as a DiscussionPost entity.
 */
public suspend fun DiscussionPostDao.findByName_DoorHttp(
                            serverConfig: DoorHttpServerConfig,
                            request: DoorJsonRequest,
): DoorJsonResponse {
    val _json = serverConfig.json

    // Unlike the Long parameters, this one has no default. A missing "firstName" passes null to
    // findByName, and a present value must be a JSON string literal, quotes included, or a JSON
    // null.
    val firstName = request.queryParam("firstName")?.let {
        _json.decodeFromString(String.serializer().nullable, it)
    }
    val _result = findByName(firstName
    )

    // Every result row is a DiscussionPost, so each is wrapped without filtering.
    val _entities = _result.map {
        DoorReplicationEntity(entityTypeId=543, pkHash = 0L,
                entityJson = _json.encodeToJsonElement(DiscussionPost.serializer(), it).jsonObject)
    }
    val nodeId = request.db.doorWrapperNodeId

    // DoorMessage is built with positional what and fromDeviceId arguments here; these are the
    // same values the other handlers pass by name.
    return DoorJsonResponse(
        responseBody = _json.encodeToString(DoorMessage.serializer(), DoorMessage(
                2, nodeId, toDeviceId = request.requireNodeId(),
                entities = _entities)),
        headers = listOf("door-node-id" to nodeId.toString())
    )
}
