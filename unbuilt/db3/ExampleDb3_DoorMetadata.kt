/*
 * Describes the ExampleDb3 database to the Door library: its class, schema version, table names
 * and, for each replicated table, the key columns, the recency column, the field list and the
 * receive-view trigger. Every member is a getter or property built from literals, so nothing here
 * reads database state. Only replicateEntities does any work, building its map once on first read.
 * Each trigger carries the same row write in two dialects: REPLACE INTO for SQLite and INSERT ...
 * ON CONFLICT DO UPDATE for PostgreSQL.
 */
package db3

import com.mineza.door.annotation.ReplicateEntity
import com.mineza.door.annotation.Trigger
import com.mineza.door.ext.DoorDatabaseMetadata
import com.mineza.door.replication.ReplicationEntityMetaData
import com.mineza.door.replication.ReplicationFieldMetaData
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

/**
 * Bound to ExampleDb3 through the generic parameter, so dbClass must return that same class. A
 * table added to the database needs a name in allTables and, if it replicates, an entry in
 * replicateEntities whose field list, key list and both trigger statements all name the same
 * columns.
 */
class ExampleDb3_DoorMetadata: DoorDatabaseMetadata<ExampleDb3>() {

    /**
     * Returns the class object of the database this metadata belongs to; the generic bound makes
     * any other class a compile error.
     */
    override val dbClass: KClass<ExampleDb3>
        get() = ExampleDb3::class

    /**
     * A constant true, read through a getter, so every access returns the literal and it cannot be
     * changed at runtime.
     */
    override val hasReadOnlyWrapper: Boolean
        get() = true


    /**
     * Schema version 1, compiled in as a getter, so it changes only when this file is regenerated
     * with a new number.
     */
    override val version: Int
        get() = 1

    /**
     * Eight table names, built eagerly when the object is constructed, unlike the lazy map below.
     * Five of them also have replication entries. OutgoingReplication, ReplicationOperation and
     * PendingRepositorySession have none, so being listed here does not imply a table is
     * replicated.
     */
    override val allTables: List<String> = listOf("ExampleEntity3", "DiscussionPost", "Member", "OutgoingReplication", "ReplicationOperation", "PendingRepositorySession", "Badge", "StatementEntity")

    /**
     * Each map key equals the integer passed as the first argument of its
     * ReplicationEntityMetaData, so a lookup by id returns the entry whose own id matches; keep
     * the two in step when adding an entity. Every entry's field list includes its key columns and
     * its recency column. The lazy delegate builds the map on first read and returns the cached
     * instance afterwards; LazyThreadSafetyMode.NONE puts no lock around that first build.
     */
    override val replicateEntities: Map<Int, ReplicationEntityMetaData> by lazy(LazyThreadSafetyMode.NONE) {
        // Every trigger runs INSTEAD OF an INSERT on the table's receive view and writes the row
        // into the base table as an upsert on the key. For StatementEntity the key is the pair
        // uidHi, uidLo, and the PostgreSQL branch updates only lct and name. The DiscussionPost
        // and StatementEntity triggers also carry a condition query that compares the incoming
        // recency column with the stored row's, treating a missing row as 0 through COALESCE.
        // Example: an incoming postLastModified of 500 against a stored 400 gives true; with no
        // stored row, 500 > 0 is true; against a stored 500 it is false.
        mapOf(
            542 to ReplicationEntityMetaData(542,
                "ExampleEntity3",
                "ExampleEntity3_ReceiveView",
                listOf("eeUid"),
                "lastUpdatedTime",
                listOf(
                        ReplicationFieldMetaData("cardNumber", 4, false),
                        ReplicationFieldMetaData("name", -1, true),
                        ReplicationFieldMetaData("lastUpdatedTime", -5, false),
                        ReplicationFieldMetaData("nullableNumber", 4, true),
                        ReplicationFieldMetaData("eeUid", -5, false)),
                1000,
                ReplicateEntity.RemoteInsertStrategy.INSERT_INTO_RECEIVE_VIEW,
                listOf(Trigger(
                        conditionSql = "",
                        conditionSqlPostgres = "",
                        events = arrayOf(Trigger.Event.INSERT),
                        name = "remote_insert3",
                        on = Trigger.On.RECEIVEVIEW,
                        order = Trigger.Order.INSTEAD_OF,
                        postgreSqlStatements = arrayOf("INSERT INTO ExampleEntity3 (eeUid, cardNumber, name, lastUpdatedTime, nullableNumber) VALUES( NEW.eeUid, NEW.cardNumber, NEW.name, NEW.lastUpdatedTime, NEW.nullableNumber)  ON CONFLICT(eeUid)  DO UPDATE SET cardNumber = NEW.cardNumber, name = NEW.name, lastUpdatedTime = NEW.lastUpdatedTime, nullableNumber = NEW.nullableNumber "),
                        sqlStatements = arrayOf("REPLACE INTO ExampleEntity3 (eeUid, cardNumber, name, lastUpdatedTime, nullableNumber) VALUES( NEW.eeUid, NEW.cardNumber, NEW.name, NEW.lastUpdatedTime, NEW.nullableNumber) ")))),

            543 to ReplicationEntityMetaData(543,
                "DiscussionPost",
                "DiscussionPost_ReceiveView",
                listOf("postUid"),
                "postLastModified",
                listOf(
                        ReplicationFieldMetaData("postReplyToPostUid", -5, false),
                        ReplicationFieldMetaData("postTitle", -1, true),
                        ReplicationFieldMetaData("postText", -1, true),
                        ReplicationFieldMetaData("postLastModified", -5, false),
                        ReplicationFieldMetaData("posterMemberUid", -5, false),
                        ReplicationFieldMetaData("isBanned", 16, true),
                        ReplicationFieldMetaData("postUid", -5, false)),
                1000,
                ReplicateEntity.RemoteInsertStrategy.INSERT_INTO_RECEIVE_VIEW,
                listOf(Trigger(
                        conditionSql = "SELECT \n                   CAST(NEW.postLastModified AS BIGINT) >\n                       COALESCE((SELECT DiscussionPost_Existing.postLastModified\n                                   FROM DiscussionPost DiscussionPost_Existing\n                                  WHERE DiscussionPost_Existing.postUid = NEW.postUid), 0)\n                   ",
                        conditionSqlPostgres = "SELECT \n                   CAST(NEW.postLastModified AS BIGINT) >\n                       COALESCE((SELECT DiscussionPost_Existing.postLastModified\n                                   FROM DiscussionPost DiscussionPost_Existing\n                                  WHERE DiscussionPost_Existing.postUid = NEW.postUid), 0)\n                   ",
                        events = arrayOf(Trigger.Event.INSERT),
                        name = "discussion_post_remote_insert",
                        on = Trigger.On.RECEIVEVIEW,
                        order = Trigger.Order.INSTEAD_OF,
                        postgreSqlStatements = arrayOf("INSERT INTO DiscussionPost (postUid, postReplyToPostUid, postTitle, postText, postLastModified, posterMemberUid, isBanned) VALUES( NEW.postUid, NEW.postReplyToPostUid, NEW.postTitle, NEW.postText, NEW.postLastModified, NEW.posterMemberUid, NEW.isBanned)  ON CONFLICT(postUid)  DO UPDATE SET postReplyToPostUid = NEW.postReplyToPostUid, postTitle = NEW.postTitle, postText = NEW.postText, postLastModified = NEW.postLastModified, posterMemberUid = NEW.posterMemberUid, isBanned = NEW.isBanned "),
                        sqlStatements = arrayOf("REPLACE INTO DiscussionPost (postUid, postReplyToPostUid, postTitle, postText, postLastModified, posterMemberUid, isBanned) VALUES( NEW.postUid, NEW.postReplyToPostUid, NEW.postTitle, NEW.postText, NEW.postLastModified, NEW.posterMemberUid, NEW.isBanned) ")))),

            544 to ReplicationEntityMetaData(544,
                "Member",
                "Member_ReceiveView",
                listOf("memberUid"),
                "memberLastModified",
                listOf(
                        ReplicationFieldMetaData("firstName", -1, true),
                        ReplicationFieldMetaData("lastName", -1, true),
                        ReplicationFieldMetaData("memberLastModified", -5, false),
                        ReplicationFieldMetaData("memberUid", -5, false)),
                1000,
                ReplicateEntity.RemoteInsertStrategy.INSERT_INTO_RECEIVE_VIEW,
                listOf(Trigger(
                        conditionSql = "",
                        conditionSqlPostgres = "",
                        events = arrayOf(Trigger.Event.INSERT),
                        name = "member_remote_insert",
                        on = Trigger.On.RECEIVEVIEW,
                        order = Trigger.Order.INSTEAD_OF,
                        postgreSqlStatements = arrayOf("INSERT INTO Member (memberUid, firstName, lastName, memberLastModified) VALUES( NEW.memberUid, NEW.firstName, NEW.lastName, NEW.memberLastModified)  ON CONFLICT(memberUid)  DO UPDATE SET firstName = NEW.firstName, lastName = NEW.lastName, memberLastModified = NEW.memberLastModified "),
                        sqlStatements = arrayOf("REPLACE INTO Member (memberUid, firstName, lastName, memberLastModified) VALUES( NEW.memberUid, NEW.firstName, NEW.lastName, NEW.memberLastModified) ")))),

            1702 to ReplicationEntityMetaData(1702, "Badge", "Badge_ReceiveView", listOf("badgeUid"), "badgeLastChangeTime", listOf(ReplicationFieldMetaData("badgeName", -1, true), ReplicationFieldMetaData("badgePoints", 4, false), ReplicationFieldMetaData("badgeLastChangeTime", -5, false), ReplicationFieldMetaData("badgeUid", -5, false)), 1000, ReplicateEntity.RemoteInsertStrategy.INSERT_INTO_RECEIVE_VIEW, listOf(Trigger(conditionSql = "", conditionSqlPostgres = "", events = arrayOf(Trigger.Event.INSERT), name = "badge_remote_insert", on = Trigger.On.RECEIVEVIEW, order = Trigger.Order.INSTEAD_OF, postgreSqlStatements = arrayOf("INSERT INTO Badge (badgeUid, badgeName, badgePoints, badgeLastChangeTime) VALUES( NEW.badgeUid, NEW.badgeName, NEW.badgePoints, NEW.badgeLastChangeTime)  ON CONFLICT(badgeUid)  DO UPDATE SET badgeName = NEW.badgeName, badgePoints = NEW.badgePoints, badgeLastChangeTime = NEW.badgeLastChangeTime "), sqlStatements = arrayOf("REPLACE INTO Badge (badgeUid, badgeName, badgePoints, badgeLastChangeTime) VALUES( NEW.badgeUid, NEW.badgeName, NEW.badgePoints, NEW.badgeLastChangeTime) ")))),
            12121 to ReplicationEntityMetaData(12121,
                    "StatementEntity",
                    "StatementEntity_ReceiveView",
                    listOf("uidHi", "uidLo"),
                    "lct",
                    listOf(
                            ReplicationFieldMetaData("uidHi", -5, false),
                            ReplicationFieldMetaData("uidLo", -5, false),
                            ReplicationFieldMetaData("lct", -5, false),
                            ReplicationFieldMetaData("name", -1, true)),
                    1000,
                    ReplicateEntity.RemoteInsertStrategy.INSERT_INTO_RECEIVE_VIEW,
                    listOf(Trigger(
                            conditionSql = "SELECT \n                   CAST(NEW.lct AS BIGINT) >\n                       COALESCE((SELECT StatementEntity_Existing.lct\n                                   FROM StatementEntity StatementEntity_Existing\n                                  WHERE StatementEntity_Existing.uidHi = NEW.uidHi AND StatementEntity_Existing.uidLo = NEW.uidLo), 0)\n                   ",
                            conditionSqlPostgres = "SELECT \n                   CAST(NEW.lct AS BIGINT) >\n                       COALESCE((SELECT StatementEntity_Existing.lct\n                                   FROM StatementEntity StatementEntity_Existing\n                                  WHERE StatementEntity_Existing.uidHi = NEW.uidHi AND StatementEntity_Existing.uidLo = NEW.uidLo), 0)\n                   ",
                            events = arrayOf(Trigger.Event.INSERT),
                            name = "statement_remote_insert",
                            on = Trigger.On.RECEIVEVIEW,
                            order = Trigger.Order.INSTEAD_OF,
                            postgreSqlStatements = arrayOf("INSERT INTO StatementEntity (uidHi, uidLo, lct, name) VALUES( NEW.uidHi, NEW.uidLo, NEW.lct, NEW.name)  ON CONFLICT(uidHi, uidLo)  DO UPDATE SET lct = NEW.lct, name = NEW.name "),
                            sqlStatements = arrayOf("REPLACE INTO StatementEntity (uidHi, uidLo, lct, name) VALUES( NEW.uidHi, NEW.uidLo, NEW.lct, NEW.name) "))))
                )
    }


}
