/*
 * XORs each char of the input with a key-derived byte stream drawn from a 256-entry permutation.
 * The state is rebuilt on every call, so running the output through crypt again with the same key
 * restores the input.
 */
package com.dradevik.market.util;

public class Rc4
{
	public static String crypt(String aInput, String aKey) 
	{

		int[] iS = new int[256];
		byte[] iK = new byte[256];
		
		for (int i=0;i<256;i++)
			iS[i] = i;

		for (short i= 0; i<256; i++)
		{
			// The key repeats to fill 256 slots, so key ab gives a, b, a, b and so on; an empty
			// key makes the modulo throw.
			iK[i] = (byte)aKey.charAt((i % aKey.length()));
		}

		int j=0;

		for (int i=0; i<255; i++)
		{
			j= (j + iS[i] + iK[i]) %256;
			int temp = iS[i];
			iS[i] = iS[j];
			iS[j] = temp;
		}

		int i=0;
		j=0;
		char[] iInputChar = aInput.toCharArray();
		char[] iOutputChar = new char[iInputChar.length];
		for (short x=0; x<iInputChar.length; x++)
		{
			i = (i + 1) % 256;
			j = (j + iS[i]) % 256;
			int temp = iS[i];
			iS[i] = iS[j];
			iS[j] = temp;
			int t = (iS[i] + (iS[j] % 256)) % 256;
			int iY = iS[t];
			char iCY = (char)iY;
			iOutputChar[x] =(char)( iCY ^ iInputChar[x]);
		}

		return new String(iOutputChar);
	}
}
