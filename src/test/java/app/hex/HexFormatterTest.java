/*
 * Checks that HexFormatter writes each byte as two upper-case hex digits, taking negative bytes as
 * unsigned (-1 is FF), joins them with single spaces and gives an empty string for no bytes.
 */
package app.hex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexFormatterTest {

    @Test
    public void padsToTwoUpperDigitsJoinedBySingleSpaces() {
        assertEquals("0A FF 00 7F", HexFormatter.INSTANCE.toHex(new byte[]{10, -1, 0, 127}));
        assertEquals("0A FF", HexFormatter.INSTANCE.toHexVarargs((byte) 10, (byte) -1));
        assertEquals("", HexFormatter.INSTANCE.toHex(new byte[0]));
    }
}
