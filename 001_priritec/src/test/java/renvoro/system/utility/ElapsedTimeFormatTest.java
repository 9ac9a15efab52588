/*
 * Checks ElapsedTimeFormat.formatInterval across its ranges: plain milliseconds under a second,
 * seconds with a decimal, whole seconds, then h:mm:ss.
 */
package renvoro.system.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ElapsedTimeFormatTest {

	@Test
	public void eachRangeHasItsOwnFormat() {
		assertEquals("999 milliseconds", ElapsedTimeFormat.formatInterval(1000, 1999));
		assertEquals("4.5 seconds", ElapsedTimeFormat.formatInterval(0, 4500));
		// 5500 ms shows as whole, rounded seconds while 4500 keeps its decimal; 7384600 ms is 2 h
		// 3 min 4.6 s, shown as 2:03:05.
		assertEquals("6 seconds", ElapsedTimeFormat.formatInterval(0, 5500));
		assertEquals("0:01:00 (h:mm:ss)", ElapsedTimeFormat.formatInterval(0, 60000));
		assertEquals("2:03:05 (h:mm:ss)", ElapsedTimeFormat.formatInterval(0, 7384600));
	}
}
