/*
 * Converts bytes, given as an array or as varargs, to uppercase two-digit hex joined by single
 * spaces. Both functions run the same loop.
 */
package app.hex

import java.util.Locale

object HexFormatter {

    fun toHex(bytes: ByteArray): String {
        // The flag puts a space before every byte except the first. Empty input gives an empty
        // string.
        var appended = false
        val buffer = StringBuffer()
        for (b in bytes) {
            if (appended) {
                buffer.append(" ")
            } else {
                appended = true
            }
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes ff rather than
            // ffffffff. The next line pads values below 16, for example a becomes 0a.
            val s = Integer.toHexString(b.toInt() and 0xFF)
            val d = if (s.length == 1) "0$s" else s
            buffer.append(d.uppercase(Locale.getDefault()))
        }
        return buffer.toString()
    }

    fun toHexVarargs(vararg bytes: Byte): String {
        var appended = false
        val buffer = StringBuffer()
        for (b in bytes) {
            if (appended) {
                buffer.append(" ")
            } else {
                appended = true
            }
            val s = Integer.toHexString(b.toInt() and 0xFF)
            val d = if (s.length == 1) "0$s" else s
            buffer.append(d.uppercase(Locale.getDefault()))
        }
        return buffer.toString()
    }
}
