/*
 * Writes a RoomGridPageEntity as a new gridPages row, binding id, gridId and index in that order.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.grid.model.RoomGridPageEntity;

public final class GridPageInsertAdapter extends EntityInsertionAdapter {
  public GridPageInsertAdapter(RoomDatabase db) {
    super(db);
  }

  /**
   * nullif stores an id of 0 as NULL, so a new page with id 0 leaves the key to SQLite. OR ABORT
   * makes a constraint violation throw.
   */
  @Override
  public final String createQuery() {
    return "INSERT OR ABORT INTO `gridPages` (`id`,`gridId`,`index`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    final RoomGridPageEntity value = (RoomGridPageEntity) o;
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.gridId);
    stmt.bindLong(3, value.index);
  }
}
