/*
 * Measures wall-clock milliseconds from construction to each logElapsedTime call and logs them at
 * error level with the method name as the tag.
 */
package com.dradevik.market.util;

public class StopWatch {

	long startTime = System.currentTimeMillis();

	long endTime;
	
	public void logElapsedTime(String method)
	{
		endTime=System.currentTimeMillis();
		AppLog.errorWithTag(method, (endTime-startTime)+"");
	}
}
