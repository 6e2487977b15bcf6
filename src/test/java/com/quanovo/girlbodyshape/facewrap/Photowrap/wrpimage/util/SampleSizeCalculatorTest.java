/*
 * Checks calculateInSampleSize with a 361-pixel requirement, in both orientations and for an image
 * already below it.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SampleSizeCalculatorTest {

	@Test
	public void sampleSizeKeepsLongerSideAtLeastRequired() {
		// Halving 1600 twice gives 400, still at least 361; halving once more gives 200, so 4 is
		// expected.
		assertEquals(4, SampleSizeCalculator.calculateInSampleSize(1600, 1000, 361));
		assertEquals(4, SampleSizeCalculator.calculateInSampleSize(1000, 1600, 361));
		assertEquals(1, SampleSizeCalculator.calculateInSampleSize(300, 200, 361));
	}
}
