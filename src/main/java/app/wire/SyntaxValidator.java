/*
 * Accepts only 0, 1 and 2 as valid values, and INSTANCE is the single shared validator.
 */
package app.wire;

public final class SyntaxValidator implements IntValidator {
    public static final SyntaxValidator INSTANCE = new SyntaxValidator();

    @Override
    public final boolean isValidValue(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
