package db3

import androidx.room.RoomDatabase

/**
 * Each abstract DAO below is given its own route by ExampleDb3_AddUriMapping.
 */
abstract class ExampleDb3 : RoomDatabase() {

    abstract val exampleEntity3Dao: ExampleEntity3Dao
    
    abstract val discussionPostDao: DiscussionPostDao
    
    abstract val memberDao: MemberDao
    
    abstract val badgeDao: BadgeDao
    
    abstract val statementEntityDao: StatementEntityDao
    

}
