/*
 * Supplies the one reusable DELETE-by-id statement for the grids table, which GridDaoImpl
 * acquires, binds, runs and releases for each deletion.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GridDeleteStatement extends SharedSQLiteStatement {
    public GridDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM grids WHERE id = ?";
    }
}
