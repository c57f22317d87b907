/*
 * Inserts ExampleLinkEntity rows, each pairing an eeUid with an fkValue. insert blocks on the
 * calling thread, while insertAsync is a suspending call. Both paths share the one insertion
 * adapter and wrap the insert in a transaction.
 */
package db2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExampleLinkEntityDao_Impl extends ExampleLinkEntityDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ExampleLinkEntity> __insertionAdapterOfExampleLinkEntity;

  public ExampleLinkEntityDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfExampleLinkEntity = new EntityInsertionAdapter<ExampleLinkEntity>(db) {
      @Override
      protected String createQuery() {
        // There is no nullif here, so an eeUid of 0 is written as 0, not NULL.
        return "INSERT OR ABORT INTO `ExampleLinkEntity` (`eeUid`,`fkValue`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExampleLinkEntity value) {
        stmt.bindLong(1, value.getEeUid());
        stmt.bindLong(2, value.getFkValue());
      }
    };
  }

  @Override
  public void insert(final ExampleLinkEntity linkEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfExampleLinkEntity.insert(linkEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object insertAsync(final ExampleLinkEntity linkEntity,
      Continuation<? super Unit> continuation) {
    // CoroutinesRoom.execute runs the callable for the suspending caller, with true marking it as
    // transactional. As with any suspend function called from Java, the returned Object is either
    // Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfExampleLinkEntity.insert(linkEntity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
