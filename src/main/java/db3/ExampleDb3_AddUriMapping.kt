/*
 * Registers one NanoHTTPD route per ExampleDb3 DAO. Each route matches any path under the prefix
 * followed by that DAO's name. Each route pairs a UriResponder class with the DI container, a
 * DoorDaoProvider lambda that pulls that DAO from an ExampleDb3 instance, and the database type
 * token.
 */
package db3

import com.mineza.door.DoorDaoProvider

import fi.iki.elonen.router.RouterNanoHTTPD

import org.kodein.di.DI
import org.kodein.type.erased

fun RouterNanoHTTPD.ExampleDb3_AddUriMapping(_isPrimary: Boolean = false, 
        _mappingPrefix: String, _di: DI){
    // Erased type token for ExampleDb3, shared by all five routes so each resolves the same
    // database type.
    val _typeToken = erased(ExampleDb3::class)
    
			// With prefix "/api", this regex matches any path starting "/api/ExampleEntity3Dao/".
			addRoute("$_mappingPrefix/ExampleEntity3Dao/.*", ExampleEntity3Dao_UriResponder::class.java, 
                    _di, DoorDaoProvider { _db: ExampleDb3 -> _db.getExampleEntity3Dao() }, _typeToken)
        
			addRoute("$_mappingPrefix/DiscussionPostDao/.*", DiscussionPostDao_UriResponder::class.java, 
                    _di, DoorDaoProvider { _db: ExampleDb3 -> _db.getDiscussionPostDao() }, _typeToken)
        
			addRoute("$_mappingPrefix/MemberDao/.*", MemberDao_UriResponder::class.java, 
                    _di, DoorDaoProvider { _db: ExampleDb3 -> _db.getMemberDao() }, _typeToken)
        
			addRoute("$_mappingPrefix/BadgeDao/.*", BadgeDao_UriResponder::class.java, 
                    _di, DoorDaoProvider { _db: ExampleDb3 -> _db.getBadgeDao() }, _typeToken)
        
			addRoute("$_mappingPrefix/StatementEntityDao/.*", StatementEntityDao_UriResponder::class.java, 
                    _di, DoorDaoProvider { _db: ExampleDb3 -> _db.getStatementEntityDao() }, _typeToken)
        
    
}
