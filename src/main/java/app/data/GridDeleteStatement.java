package app.data;

import d5.r_2;
import d5.v_2;

public final class GridDeleteStatement extends v_2 {
    public GridDeleteStatement(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // An id that matches no row deletes nothing.
        return "DELETE FROM grids WHERE id = ?";
    }
}
