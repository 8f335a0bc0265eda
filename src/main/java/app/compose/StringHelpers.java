/*
 * Two small string concatenation helpers.
 */
package app.compose;

public final class StringHelpers {
    public static String concat(String left, String right) {
        return left + right;
    }

    /**
     * Appends to the caller's builder and returns its full contents, including any text it already
     * held.
     */
    public static String appendAll(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }
}
