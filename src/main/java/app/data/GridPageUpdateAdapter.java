/*
 * Rewrites all columns of an existing gridPages row, which is found by the entity's id.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.grid.model.RoomGridPageEntity;

public final class GridPageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public GridPageUpdateAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `gridPages` SET `id` = ?,`gridId` = ?,`index` = ? WHERE `id` = ?";
  }

  /**
   * The id fills both the SET list and the WHERE clause, so it never changes. For example, page 7
   * moved to index 3 runs SET id = 7, gridId = its grid, index = 3 WHERE id = 7.
   */
  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    final RoomGridPageEntity value = (RoomGridPageEntity) o;
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.gridId);
    stmt.bindLong(3, value.index);
    stmt.bindLong(4, value.id);
  }
}
