/*
 * Writes AccessGrant objects into the `AccessGrant` table through the RoomDatabase it is given.
 * The constructor builds a single insertion adapter that holds the SQL and maps the seven fields
 * to statement parameters, and insert reuses that adapter inside a transaction of its own.
 */
package db2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessGrantDao_Impl extends AccessGrantDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AccessGrant> __insertionAdapterOfAccessGrant;

  public AccessGrantDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfAccessGrant = new EntityInsertionAdapter<AccessGrant>(db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound accessId of 0 into NULL, so that column gets NULL instead of 0, and
        // OR ABORT makes a constraint violation throw.
        return "INSERT OR ABORT INTO `AccessGrant` (`accessId`,`aLcsn`,`aPcsn`,`aLcb`,`deviceId`,`tableId`,`entityUid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccessGrant value) {
        stmt.bindLong(1, value.getAccessId());
        stmt.bindLong(2, value.getALcsn());
        stmt.bindLong(3, value.getAPcsn());
        stmt.bindLong(4, value.getALcb());
        stmt.bindLong(5, value.getDeviceId());
        stmt.bindLong(6, value.getTableId());
        stmt.bindLong(7, value.getEntityUid());
      }
    };
  }

  @Override
  public void insert(final AccessGrant aGrant) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfAccessGrant.insert(aGrant);
      // The transaction is marked successful only after the insert returns, so if the insert
      // throws, endTransaction in the finally block rolls it back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
