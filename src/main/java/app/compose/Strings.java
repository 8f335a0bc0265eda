package app.compose;

import g2.Modifiable;

public final class Strings
{
    /**
     * Plain concatenation, so a null argument shows up as the text "null".
     */
    public static String concatThree(String A, String B, String C) {
        return A + B + C;
    }
    
    /**
     * Only other and a fixed true reach f0; the remaining arguments do not affect the result.
     */
    public static r1.Rect combine(Modifiable Modifiable, Modifiable other, boolean clipBounds, int mask, Object marker) {
        return Modifiable.f0(other, true);
    }
}
