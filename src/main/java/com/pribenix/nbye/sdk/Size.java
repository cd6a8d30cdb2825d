/*
 * Named banner dimensions as width and height pairs; FIT_SCREEN carries zero for both.
 */
package com.pribenix.nbye.sdk;

public enum Size {
	FIT_SCREEN(0, 0),
	
	SIZE_320x50(320, 50),
	
	SIZE_468x60(468, 60),
	
	SIZE_728x90(728,90);
	
	public int mWidth;
	public int mHeight;

	Size(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
