/*
 * Holds two helpers: plain three-string concatenation, and the bounding box of other's coordinates
 * within the receiver's, computed by localBoundingBoxOf with clipping on.
 */
package app.compose;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class Strings
{
    public static String concatThree(String A, String B, String C) {
        return A + B + C;
    }
    
    public static Rect combine(LayoutCoordinates Modifiable, LayoutCoordinates other, boolean clipBounds, int mask, Object marker) {
        return Modifiable.localBoundingBoxOf(other, true);
    }
}
