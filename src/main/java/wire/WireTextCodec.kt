package wire

/**
 * Text as it comes off the wire, made ready for parsing.
 */
object WireTextCodec {
    /**
     * Drops the blanks (and a byte order mark) around the text.
     */
    fun sanitize(text: String): String = text.trim().removePrefix("\uFEFF").trim()
}
