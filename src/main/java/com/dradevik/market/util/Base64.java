/*
 * Encodes bytes as standard Base64 text using '+', '/' and '=' padding. The static block fills the
 * 64-character encoding table and a 128-entry reverse table when the class loads.
 */
package com.dradevik.market.util;

public final class Base64
{
	private static final byte[] decodeTable = new byte[128];
	private static final char[] encodeTable;;
	static
	{
		for (int i = 0; i < 128; i++)
			decodeTable[i] = -1;
		for (int i = 'Z'; i >= 'A'; i--)
			decodeTable[i] = (byte) (i - 'A');
		for (int i = 'z'; i >= 'a'; i--)
			decodeTable[i] = (byte) (i - 'a' + 26);
		for (int i = '9'; i >= '0'; i--)
			decodeTable[i] = (byte) (i - '0' + 52);
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		encodeTable = new char[64];
		int j = 0;
		for (int i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + j++);
		j = 0;
		for (int i = 26; i <= 51; i++)
			encodeTable[i] = (char) ('a' + j++);
		j = 0;
		for (int i = 52; i <= 61; i++)
			encodeTable[i] = (char) (48 + j++);
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	public static String encode(byte[] buf)
	{
		if (buf == null)
			return null;
		// The length is counted in bits. Each full 24-bit group of three bytes becomes four
		// characters, and a remainder of 8 or 16 bits becomes one more padded group of four.
		int size = buf.length * 8;
		if (size == 0)
			return "";
		int n = size % 24;
		int fullGroups = size / 24;
		char[] cs = new char[(n == 0 ? fullGroups : fullGroups + 1) * 4];
		int i = 0, k = 0;
		for (int j = 0; j < fullGroups; j++)
		{
			int js0 = buf[i++], js1 = buf[i++], js2 = buf[i++];
			// Java bytes are signed, so shifting a negative byte right copies its sign bit into
			// the result. The XOR clears those copied bits. For example, -1 >> 2 is -1, and XOR
			// 0xc0 then leaves 63.
			byte b0 = (byte) (js1 & 0xf), b1 = (byte) (js0 & 3), b2 = (js0 & 0x80) == 0 ? (byte) (js0 >> 2) : (byte) ((js0 >> 2) ^ 0xc0)
					, b3 = (js1 & 0x80) == 0 ? (byte) (js1 >> 4) : (byte) ((js1 >> 4) ^ 0xf0), b4 = (js2 & 0x80) == 0 ? (byte) (js2 >> 6)
					: (byte) ((js2 >> 6) ^ 0xfc);
			// Example: "Man" (77, 97, 110) gives 19, 1<<4|6 = 22, 1<<2|1 = 5 and 46, which is
			// "TWFu".
			cs[k++] = encodeTable[b2];
			cs[k++] = encodeTable[b1 << 4 | b3];
			cs[k++] = encodeTable[b0 << 2 | b4];
			cs[k++] = encodeTable[js2 & 0x3f];
		}
		if (n == 8)
		{
			// One byte left over: for "M", 19 and 1<<4 = 16 give "TQ==".
			byte b = buf[i++];
			byte b1 = (byte) (b & 3), b0 = (b & 0x80) == 0 ? (byte) (b >> 2) : (byte) ((b >> 2) ^ 0xc0);
			cs[k++] = encodeTable[b0];
			cs[k++] = encodeTable[b1 << 4];
			cs[k++] = '=';
			cs[k++] = '=';
		} else if (n == 16)
		{
			// Two bytes left over give three characters, with the last 2 bits zero-filled,
			// followed by one '='.
			byte b, b1;
			b = buf[i++];
			b1 = buf[i];
			byte b0 = (byte) (b1 & 0xf), b2 = (byte) (b & 3), b3 = (b & 0x80) == 0 ? (byte) (b >> 2) : (byte) ((b >> 2) ^ 0xc0), b4 = (b1 & 0x80) == 0 ? (byte) (b1 >> 4)
					: (byte) ((b1 >> 4) ^ 0xf0);
			cs[k++] = encodeTable[b3];
			cs[k++] = encodeTable[b2 << 4 | b4];
			cs[k++] = encodeTable[b0 << 2];
			cs[k++] = '=';
		}
		return new String(cs);
	}
}
