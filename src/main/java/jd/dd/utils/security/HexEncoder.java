/*
 * Converts bytes to lowercase hex text and back, writing the result to an OutputStream. The
 * constructor builds a lookup table that maps ASCII hex digits to nibble values for decoding,
 * while encoding indexes the sixteen-digit table directly. Decoding skips spaces, tabs and line
 * breaks between digits, so each output byte is formed from the next two non-whitespace
 * characters.
 */
package jd.dd.utils.security;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder
{
    /**
     * The index is a nibble value from 0 to 15, and the digit at that index is what encode writes.
     */
    private final byte[] encodingTable = {
            (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
            (byte)'8', (byte)'9', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f' };
    /**
     * Indexed by ASCII code; characters that are not hex digits keep the filler value 0xff set
     * below.
     */
    private final byte[] decodingTable = new byte[128];

    public HexEncoder()
    {
        initialiseDecodingTable();
    }

    private void initialiseDecodingTable()
    {
        int i;
        for (i = 0; i < decodingTable.length; i++)
        {
            decodingTable[i] = (byte)0xff;
        }

        // Inverts encodingTable, so '0' maps to 0 and 'f' maps to 15.
        for (i = 0; i < encodingTable.length; i++)
        {
            decodingTable[encodingTable[i]] = (byte)i;
        }

        // Copies the lowercase entries to codes 65..70 ('A'..'F'), so "AB" and "ab" decode alike.
        decodingTable[65] = decodingTable[97];
        decodingTable[66] = decodingTable[98];
        decodingTable[67] = decodingTable[99];
        decodingTable[68] = decodingTable[100];
        decodingTable[69] = decodingTable[101];
        decodingTable[70] = decodingTable[102];
    }

    /**
     * decode the Hex encoded byte data writing it to the given output stream,
     * whitespace characters will be ignored.
     *
     * @return the number of bytes produced.
     */
    public int decode(
            String    data,
            OutputStream  out)
            throws IOException
    {
        byte    b1, b2;
        int    outLen = 0;

        for (int i = 0; i < data.length(); i++)
        {
            while (i < data.length() && isEmpty(data.charAt(i)))
            {
                i++;
            }

            b1 = decodingTable[data.charAt(i)];

            i++;

            while (i < data.length() && isEmpty(data.charAt(i)))
            {
                i++;
            }

            b2 = decodingTable[data.charAt(i)];

            // Example: for "a b" the space is skipped, b1 = 10, b2 = 11, and (10 << 4) | 11 writes
            // 171 (0xAB).
            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }

    /**
     * decode the Hex encoded byte data writing it to the given output stream,
     * whitespace characters will be ignored.
     *
     * @return the number of bytes produced.
     */
    public int decode(
            byte[]  data,
            int     off,
            int     end,
            OutputStream  out)
            throws IOException
    {
        byte    b1, b2;
        int    outLen = 0;

        // Each pass needs at least two bytes before end; off moves past the first digit inside the
        // body and past the second in the loop update.
        for (; off + 1 < end; off++)
        {
            while (off < data.length && isEmpty((char)data[off]))
            {
                off++;
            }

            b1 = decodingTable[data[off]];

            off++;

            while (off < data.length && isEmpty((char)data[off]))
            {
                off++;
            }

            b2 = decodingTable[data[off]];

            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }

    public int encode(
            byte[]  data,
            int     off,
            int     end,
            OutputStream  out)
            throws IOException
    {
        for (int i = off; i < end; i++)
        {
            // Masking with 0xff turns a negative byte into 0..255, so 0xAB becomes 171 and splits
            // into nibbles 10 and 11, written as 'a' then 'b'.
            int v   = data[i] & 0xff;

            out.write(encodingTable[(v >>> 4)]);
            out.write(encodingTable[v & 0xf]);
        }

        // Each input byte gives two characters, so off 0 and end 3 give 6.
        return (end - off) * 2;
    }

    private static boolean isEmpty(
            char c)
    {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }
}
