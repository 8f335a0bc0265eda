/*
 * Supplies the SQL for a reusable statement that deletes one gridItems row by its id, which is
 * bound as the only parameter.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGridItemStatement extends SharedSQLiteStatement {
  public DeleteGridItemStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM gridItems WHERE id = ?";
    return _query;
  }
}
