/*
 * Abstract Room database that exposes five DAO getters, which the URI mapping uses to hand each
 * DAO to its responder.
 */
package db3

import androidx.room.RoomDatabase

abstract class ExampleDb3 : RoomDatabase() {

    abstract fun getExampleEntity3Dao(): ExampleEntity3Dao
    
    abstract fun getDiscussionPostDao(): DiscussionPostDao
    
    abstract fun getMemberDao(): MemberDao
    
    abstract fun getBadgeDao(): BadgeDao
    
    abstract fun getStatementEntityDao(): StatementEntityDao
    

}
