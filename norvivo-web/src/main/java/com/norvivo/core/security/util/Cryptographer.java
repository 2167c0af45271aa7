/*
 * Reversibly scrambles text with a key. encrypt reverses the string, then shifts each letter or
 * digit forward within a 62-character alphabet by the alphabet position of a key character,
 * cycling through the key; decrypt shifts each character back and then reverses. Other characters
 * pass through unchanged. The overloads without a key use a built-in default key. The boolean
 * overloads prepend today's date as MMddyyyy on encrypt and require it on decrypt.
 */
package com.norvivo.core.security.util;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

public class Cryptographer {
	/**
	 * Key used by every overload that takes no key argument.
	 */
	private static final String DEFAULT_KEY = "placeholderKey";
	/**
	 * Alphabet layout is 0-25 for a-z, 26-51 for A-Z and 52-61 for 0-9; findOffset and both
	 * character mappers depend on exactly this order.
	 */
	char[] alphaNum = new char[62];
	int alphaNumLength = alphaNum.length;

	/**
	 * Each instance fills its own alphabet here, so the table is ready before any encrypt or
	 * decrypt call.
	 */
	public Cryptographer() {
		int count = 0;
		//Initialize lowercase first, then uppercase, then numerics
		count = 0;

		for (char i = 'a'; i <= 'z'; i++)
		{
			alphaNum[count++] = i;
		}

		for (char i = 'A'; i <= 'Z'; i++)
		{
			alphaNum[count++] = i;
		}

		for (char i = '0'; i <= '9'; i++)
		{
			alphaNum[count++] = i;
		}
	}

	public String encrypt(String value) {
		return encrypt(value, DEFAULT_KEY);
	}
	public String encrypt(String value, boolean dateChecksum) {
		return encrypt(value, DEFAULT_KEY, dateChecksum);
	}
	public String decrypt(String value) {

		return decrypt(value, DEFAULT_KEY);
	}
	public String decrypt(String value, boolean dateChecksum) {
		return decrypt(value, DEFAULT_KEY, dateChecksum);
	}
	public String encrypt(String value, String key) {
		return encrypt(value, key, false);
	}

	/**
	 * Returns the alphabet rotated to start at argKey, e.g. 'c' gives c..z, A..Z, 0..9, a, b; a
	 * character not in the alphabet leaves letterStart at 0 and yields an unrotated copy.
	 */
	public char[] uf_LoadDecode( char argKey)
	{
		char[] ret = new char[alphaNum.length];
		int x = 0;
		int letterStart = 0;
		int letterPos = -1;

		//Find the position of the key in the alphabet
		for (x = 0; x < alphaNumLength; x++) {
			if (alphaNum[x] == argKey)
			{
				//Get the position of the character in the alphabet
				letterStart = x;
				break;
			}
		}

		//Map the actual 1-1 relationship between the string and its corresponding offset character
		for (x = letterStart; x < alphaNumLength; x++) {
			letterPos++;
			ret[letterPos ]= alphaNum[x];
		}

		for (x = 0; x < letterStart; x++) {
			letterPos++;
			ret[letterPos ]= alphaNum[x];
		}
		return ret;
	}


	/**
	 * A null value or key throws NullPointerException at toCharArray; the value is reversed before
	 * shifting, so decrypt must unshift first and reverse last.
	 */
	public String encrypt(String value, String key, boolean dateChecksum) {
		String retVal = null;

		//prefix today's date so decryption can verify it
		if(dateChecksum==true){
			value = new StandardCalendar().getDateTimeAsString("MMddyyyy") + value;
		}
		char[] valChars = reverseArray(value.toCharArray());
		char[] keyChars = key.toCharArray();
		int valueLength = valChars.length;
		int keyLength = keyChars.length;

		// An empty key is rejected here because i % keyLength below would otherwise divide by
		// zero.
		if (keyLength == 0)
		{
			throw new RuntimeException("No Key Specified");
		}

		int[] offsetArray = new int[keyLength];
		for(int x=0; x < keyLength; x++)
		{
			offsetArray[x]=findOffset(keyChars[x]);
		}

		// Every position uses up a key character, including characters passed through unchanged,
		// so decrypt must step through the key the same way.
		for (int i = 0; i < valueLength; i++)
		{
			valChars[i] = getEncryptedChar(valChars[i], offsetArray[i % keyLength]);
		}

		retVal = new String(valChars);
		return retVal;
	}

	public String decrypt(String value, String key) {
		return decrypt(value, key, false);
	}

	/**
	 * The key index i lines up with encrypt's because encrypt shifted the already reversed
	 * characters; reversing after unshifting restores the original order.
	 */
	public String decrypt(String value, String key, boolean dateChecksum) {
		String retVal = null;
		char[] valChars = value.toCharArray();
		char[] keyChars = key.toCharArray();
		int valueLength = valChars.length;
		int keyLength = keyChars.length;

		if (keyLength == 0)
		{
			throw new RuntimeException("No Key Specified");
		}

		for (int i = 0; i < valueLength; i++)
		{
			int offset = findOffset(keyChars[i % keyLength]);

			valChars[i] = getDecryptedChar(valChars[i], offset);
		}
		retVal = new String(reverseArray(valChars));
		// The check passes only if decryption happens on the same calendar day as encryption; a
		// token made before midnight fails after it with "Invalid date checksum".
		if(dateChecksum == true){
			//remove the date from beginning of the string
			String today = new StandardCalendar().getDateTimeAsString("MMddyyyy");
			String dateCheck = StringUtils.left(retVal, 8);
			if(today.equals(dateCheck)){
				retVal =  StringUtils.removeStart(retVal,today);
			}
			else{
				throw new RuntimeException("Invalid date checksum");
			}
		}
		return retVal;
	}

	private char getDecryptedChar(char ch, int offset)
	{
		char ret = ch;

		if (((ch >= '0') && (ch <= '9')) || ((ch >= 'A') && (ch <= 'Z')) || ((ch >= 'a') && (ch <= 'z')))
		{
			int unOffsetPos =  this.findOffset(ch);
			// Adding alphaNumLength first keeps the sum non-negative for offsets 0..61, e.g. 'c'
			// (index 2) with offset 3 gives (62-3+2)%62 = 61, which is '9'.
			int offsetPos = (alphaNumLength - offset + unOffsetPos) % alphaNumLength;
			ret = alphaNum[offsetPos ];
		}

		return ret;
	}

	private char getEncryptedChar(char ch, int offset)
	{
		char ret = ch;

		// Each branch works out to (alphabet index of ch + offset) % 62, so results can wrap into
		// another class: '9' with offset 3 becomes 'c', and 'z' with offset 1 becomes 'A'.
		if ((ch >= '0') && (ch <= '9'))
		{
			int startNumerics =  (52 + offset) % alphaNumLength;
			int difference =  ch - 48;//48 ASCII for 0
			ret = alphaNum[( difference + startNumerics) % alphaNumLength] ;
		}
		else if ((ch >= 'A') && (ch <= 'Z'))
		{
			int startUpperCase =  (26 + offset) % alphaNumLength;
	        int difference =   ch - 65;//65 ASCII for A
	        ret = alphaNum[( difference + startUpperCase ) % alphaNumLength];
		}
		else if ((ch >= 'a') && (ch <= 'z'))
		{
			int startLowerCase =  offset;
	        int difference =   ch - 97;//97 ASCII for a
	        ret = alphaNum[( difference + startLowerCase ) % alphaNumLength];

		}

		return ret;
	}

	/**
	 * Builds a new array and leaves the input untouched; an empty array gives an empty result.
	 */
	private char[] reverseArray(char[] input) {

		int len = input.length;
		char[] retValue = new char[len];

		for(int i = 0; i < len; i++){
			retValue[(len - i) - 1] = input[i];
		}

		return retValue;
	}

	// Position of the character in alphaNum
	private int findOffset(char ch)
	{
		// Only alphanumeric characters map to an index in 0..61, e.g. '0' (48) + 4 = 52, 'A' (65)
		// - 39 = 26 and 'a' (97) - 97 = 0; getDecryptedChar checks the range before calling.
		int offset = -1;
		if(ch <= '9')
		{
			offset = ch + 4;
		}
		else if(ch <= 'Z'){

			offset = ch - 39;
		}
        else{

			offset = ch - 97;
        }

		return offset;
	}

}
