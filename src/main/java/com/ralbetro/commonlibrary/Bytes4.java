/*
 * Holds one four-byte array, which the constructor allocates zero-filled.
 */
package com.ralbetro.commonlibrary;

public class Bytes4 {

	public byte[] Bytes ;
	public Bytes4(){
		Bytes=new byte[4];
	}
}
