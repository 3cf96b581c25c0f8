package com.engine.core;

/**
 * Letters a to p give 0 to 15, so each pair yields 0 to 255; with an odd length, the last letter
 * is ignored.
 */
public class StringDecoder {
	// every two letters form one character: each letter is a nibble counted from 'a'
	public static String decode(String scrambled) {
		StringBuffer sb = new StringBuffer();
		sb.ensureCapacity(scrambled.length() * 2 + 10);
		byte[] data = scrambled.getBytes();
		int i;
		for (i = 0; i < scrambled.length() / 2; i++) {
			sb.append((char) (((data[i * 2] - 'a') << 4) + (data[i * 2 + 1] - 'a')));
		}
		return sb.toString();
	}
}
