/*
 * Checks Version ordering, CURRENT's value, and the errors for a part of 256 or a null comparand.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void comparesByParts() {
        // Joined as digits, 1341 would beat 140; the assertion shows that minor 3 against 4
        // decides before the patch is looked at.
        assertTrue(new Version(1, 3, 41).compareTo(new Version(1, 4, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(Version.CURRENT) > 0);
        assertEquals(Version.CURRENT, new Version(1, 3, 41));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsPartOutOfRange() {
        new Version(1, 256, 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNullInCompare() {
        Version.CURRENT.compareTo(null);
    }
}
