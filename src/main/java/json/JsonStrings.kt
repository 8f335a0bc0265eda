/*
 * Writes a string as a quoted JSON literal. Quotes, backslashes and control characters are escaped
 * through a table indexed by character code, and unchanged runs are copied in bulk.
 */
package json

internal object JsonStrings {
    private const val U: Byte = 1

    /**
     * Takes the low four bits as a lowercase hex digit, e.g. 11 gives 'b'.
     */
    @JvmStatic
    fun hexDigit(macro: Int): Char {
        val digit = macro and 15
        val code = if (digit < 10) digit + 48 else (digit - 10) + 97
        return code.toChar()
    }

    @JvmField
    val ESCAPE_TABLE: Array<String?> = arrayOfNulls<String?>(93).apply {
        for (ch in 0..31) {
            this[ch] = "\\u${hexDigit(ch shr 12)}${hexDigit(ch shr 8)}${hexDigit(ch shr 4)}${hexDigit(ch)}"
        }
        this[34] = "\\\""
        this[92] = "\\\\"
        this[9] = "\\t"
        this[8] = "\\b"
        this[10] = "\\n"
        this[13] = "\\r"
        this[12] = "\\f"
    }

    /**
     * Every index that has an entry in ESCAPE_TABLE holds a nonzero byte here, and all others stay
     * zero.
     */
    @JvmField
    val ESCAPE_FLAGS: ByteArray = ByteArray(93).apply {
        for (ch in 0..31) {
            this[ch] = U
        }
        this[34] = 34
        this[92] = 92
        this[9] = 116
        this[8] = 98
        this[10] = 110
        this[13] = 114
        this[12] = 102
    }

    @JvmStatic
    fun appendEscaped(builder: StringBuilder, value: String) {
        builder.append('"')
        val escapeTable = ESCAPE_TABLE
        var start = 0
        var i = 0
        val n = value.length
        while (i < n) {
            val ch = value[i]
            if (ch.code < escapeTable.size && escapeTable[ch.code] != null) {
                builder.append(value, start, i)
                builder.append(escapeTable[ch.code])
                start = i + 1
            }
            i++
        }
        // start stays 0 only when nothing was escaped. For example, "a\nb" appends a, the \n
        // escape, then the b tail.
        if (start != 0) {
            builder.append(value, start, value.length)
        } else {
            builder.append(value)
        }
        builder.append('"')
    }
}
