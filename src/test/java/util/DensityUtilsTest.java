/*
 * Checks DensityUtils' time labels and the timeline sizes it gives for each ratio code.
 */
package util;

import static org.junit.Assert.assertEquals;

import com.meicam.sdk.NvsVideoResolution;

import org.junit.Test;

public class DensityUtilsTest {

    @Test
    public void timeLabelsShowMinutesAndSecondsAndHoursFromOneHour() {
        // Inputs are microseconds: 61,500,000 is 61.5 s, shown as 01:01 with the half second
        // dropped, and 3,723,000,000 is 3723 s, that is 1 h 2 min 3 s.
        assertEquals("01:01", DensityUtils.formatTimeStamp(61_500_000L));
        assertEquals("01:02:03", DensityUtils.formatTimeStamp(3_723_000_000L));
    }

    @Test
    public void ratioCodesGiveTheTimelineSizeOfTheirShape() {
        int[][] expected = {{1, 1280, 720}, {2, 720, 720}, {4, 720, 1280}, {8, 960, 720}, {16, 720, 960}};
        for (int[] row : expected) {
            NvsVideoResolution resolution = DensityUtils.getVideoResolution(row[0]);
            assertEquals(row[1], resolution.imageWidth);
            assertEquals(row[2], resolution.imageHeight);
        }
    }
}
