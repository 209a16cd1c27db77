/*
 * Checks Kotlin helpers from Java: named regex group lookup with value, range and null for
 * unmatched groups, elapsed-time measurement in milliseconds and nanoseconds, and a thread-local
 * random source's bounds and argument check.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.evtavia.ThreadLocalRandomSource;
import app.textgroups.MatchGroupsKt;
import app.timing.ElapsedTimeKt;
import kotlin.Unit;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under Robolectric: kotlin.random reads android.os.Build, which only the sandbox can load. */
@RunWith(RobolectricTestRunner.class)
public class KotlinHelpersTest {

    @Test
    public void namedGroupGivesValueAndRangeOrNull() {
        // In "on 2024-05" the optional day group "(?<d>-\d{2})?" finds no match, while "y" covers
        // "2024".
        MatchResult m = new Regex("(?<y>\\d{4})-(?<m>\\d{2})(?<d>-\\d{2})?").find("on 2024-05", 0);
        MatchGroup year = MatchGroupsKt.getNamedGroup(m.getGroups(), "y");
        assertEquals("2024", year.getValue());
        // The range is inclusive at both ends: "2024" starts at index 3 and ends at index 6 of "on
        // 2024-05".
        assertEquals(3, year.getRange().getFirst());
        assertEquals(6, year.getRange().getLast());
        // A named group that took part in no match is reported as null rather than as an empty
        // value.
        assertNull(MatchGroupsKt.getNamedGroup(m.getGroups(), "d"));
    }

    @Test
    public void elapsedTimeCoversTheBlock() {
        long ms = ElapsedTimeKt.measureMillis(() -> { sleep(20); return Unit.INSTANCE; });
        long ns = ElapsedTimeKt.measureNanos(() -> { sleep(20); return Unit.INSTANCE; });
        // The lower bound of 19 rather than 20 leaves room for clock granularity; the upper bound
        // only rejects a grossly wrong unit.
        assertTrue(ms >= 19 && ms < 2000);
        assertTrue(ns >= 19_000_000L);
    }

    @Test
    public void threadLocalRandomStaysInRangeAndRejectsEmptyRange() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        for (int i = 0; i < 50; i++) {
            // The upper bound is exclusive, so 50 draws from nextInt(5, 10) must all lie in 5 to
            // 9.
            int v = random.nextInt(5, 10);
            assertTrue(v >= 5 && v < 10);
        }
        assertTrue(random.nextDouble() < 1.0);
        try {
            // An empty range (from equal to until) must throw IllegalArgumentException; reaching
            // the next line means it was accepted.
            random.nextInt(5, 5);
            throw new AssertionError("empty range accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the sleep can run inside the lambdas handed to the measuring
            // helpers.
            throw new RuntimeException(e);
        }
    }
}
