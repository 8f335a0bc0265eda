/*
 * Supplies the SQL for a reusable statement that deletes one gridPages row by its id, which is
 * bound as the only parameter.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGridPageStatement extends SharedSQLiteStatement {
  public DeleteGridPageStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM gridPages WHERE id = ?";
    return _query;
  }
}
