package com.drasatia.modelscope.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * A class to generate and validate scheme 0 IDs.<br>
 * <br>
 * An ID is the scheme prefix, followed by the model or tool name mixed
 * by btbt() under an offset that carries the level, interleaved with
 * the expiry date encoded by drdr().<br>
 * <br>
 * An ID is validated by searching for the offset under which the
 * current name reproduces the ID, then recovering the level from that
 * offset and the expiry date from the interleaved characters.<br>
 */
public class ID01X {

	/**
	 * Must match the character IDFactory dispatches on.
	 */
	private static final char SCHEME_PREFIX = '0';
	/**
	 * Always five digits, filling the five date slots of the ID.
	 */
	private static final String DATE_FORMAT = "DDDyy"; // day of year + year
	private static final Random rng = new Random(System.currentTimeMillis());
	private static final char[] UC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private static final char[] LC = "abcdefghijklmnopqrstuvwxyz".toCharArray();

	private int offset;
	private String name;
	private int level;
	private Date expiryDate;
	private String id;

	private boolean isOK;

	@SuppressWarnings("unused")
	private ID01X() {}

	/**
	 * Create an ID from the given parameters.
	 *
	 * @param name ID parameter that defines the model or tool.
	 * @param level ID parameter that defines the level.
	 * @param expiryDate ID parameter that defines the expiry date.
	 */
	public ID01X(String name, int level, Date expiryDate) {
		this.name = name;
		this.level = level;
		this.expiryDate = expiryDate;
		// Offset is 3k + (level - 1) with k in 0..7, so it lies in 0..23; for example k = 4 and
		// level 2 give 13. scsc recovers the level as 1 + offset % 3.
		offset = (Math.abs(rng.nextInt() % 8) * 3) + (level - 1);
		cscs();
	}

	/**
	 * Create the ID, for checking if the name matches.
	 *
	 * @param name ID parameter that defines the model or tool.
	 * @param id ID to check.
	 */
	public ID01X(String name, String id) {
		this.name = name;
		this.id = id;
		scsc();
	}

	public String getID () {
		return id;
	}

	public Date getExpiryDate () {
		return expiryDate;
	}

	public int getLevel () {
		return level;
	}

	public boolean isOK () {
		return isOK;
	}

	/*
	 * Convert a date digit to an ID character.
	 */
	private char itx (char input) {
		switch (input) {
			case '0': return 'X';
			case '1': return 'p';
			case '2': return 'B';
			case '3': return 'a';
			case '4': return 'm';
			case '5': return 'H';
			case '6': return 'S';
			case '7': return 'V';
			case '8': return 'r';
			default: return 'N';
		}
	}

	/*
	 * The inverse of itx().
	 */
	private char xti (char input) {
		switch (input) {
			case 'X': return '0';
			case 'p': return '1';
			case 'B': return '2';
			case 'a': return '3';
			case 'm': return '4';
			case 'H': return '5';
			case 'S': return '6';
			case 'V': return '7';
			case 'r': return '8';
			default: return '9';
		}
	}

	/*
	 * Substitute the characters back to digits and recover the date encoded in them.
	 */
	private Date rdrd (char[] input) {
		// An unparseable date falls back to the epoch, which validateModel treats as expired.
		// SimpleDateFormat places the two-digit year relative to the current date.
		for (int i = 0; i < input.length; i++) {
			input[i] = xti(input[i]);
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			return format.parse(new String(input));
		}
		catch (Exception e) {
			return new Date(0);
		}
	}

	/*
	 * Convert a date to an array of digits, then substitute each digit.
	 */
	private char[] drdr (Date expiryDate) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		char[] date = format.format(expiryDate).toCharArray();
		for (int i = 0; i < date.length; i++) {
			date[i] = itx(date[i]);
		}
		return date;
	}

	/*
	 * Swap the case of each character, then combine each character with one
	 * further along and map the result to a letter shifted by the offset.
	 */
	private char[] btbt (String input) {
		char[] value = input.toCharArray();
		int valueLength = value.length;
		for (int i = 0; i < valueLength; i++) {
			char valuei = value[i];
			value[i] = (Character.isUpperCase(valuei)) ? Character.toLowerCase(valuei) : Character.toUpperCase(valuei);
		}
		char[] rc = new char[valueLength];
		// Needs at least 3 characters. (i + o) % valueLength is i minus value[2] % 4, wrapped, so
		// a remainder of 0 pairs each character with itself.
		int o = valueLength - (int)(value[2] % 4);
		int j;
		for (int i = 0; i < valueLength; i++) {
			// Character codes are non-negative, so j lies in 0..51; below 26 it picks upper case.
			j = (int)(value[i] * value[(i + o) % valueLength]) % 52;
			rc[i] = (j < 26) ? UC[(j + offset) % 26] : LC[(j - 26 + offset) % 26];
		}
		return rc;
	}

	private void setChar (char[] array, int position, char value) {
		array[position] = value;
	}
	
	private void cscs () {
		// Layout for a name of length n: prefix at 0, name characters 0-4 at odd positions 1-9,
		// date at even positions 2-10, the rest from 11. Requires n >= 5; for example n = 8 gives
		// 14 characters.
		char[] x = btbt(name);
		char[] y = drdr(expiryDate);
		char[] rc = new char[1 + x.length + y.length];
		setChar(rc, 0, SCHEME_PREFIX); // mark scheme
		for (int i = 0; i < y.length; i++) {
			setChar(rc, 2 + (i * 2), y[i]); // encode date at every other 2nd
		}
		for (int j = 0; j < 5; j++) {
			setChar(rc, 1 + (j * 2), x[j]); // plonk first 5 char of name at every other 1st
		}
		for (int k = 5; k < x.length; k++) {
			setChar(rc, k + 6, x[k]); // tack on rest of name
		}
		id = new String(rc);
	}

	private void scsc () {
		try {
			isOK = false;
			char[] c = id.toCharArray();
			char[] y = new char[5];
			// Name length is the ID length minus 5 date characters and the prefix; an ID shorter
			// than 6 throws here and is caught as a failure.
			char[] n = new char[c.length - y.length - 1];
			for (int i = 0; i < 5; i++) {
				n[i] = c[(i * 2) + 1];
			}
			for (int j = 5; j < n.length; j++) {
				n[j] = c[j + 6];
			}
			String s = new String(n);
			// Offsets below 26 give different letters, so only the generating offset can match.
			for (offset = 0; offset < 25; offset++) {
				if (s.equals(new String(btbt(name)))) {
					isOK = true;
					break;
				}
			}
			if (!isOK) {
				return;
			}
			// Inverts offset = 3k + (level - 1).
			level = 1 + (offset % 3);
			for (int k = 0; k < 5; k++) {
				y[k] = c[(k * 2) + 2];
			}
			expiryDate = rdrd(y);
		}
		catch (Exception e) {
			isOK = false;
		}
	}

}
