/*
 * Tests DoubleCheck, which memoises a Provider so that its delegate runs once and every later
 * get() returns that first value. It also checks that a delegate which calls back into get() and
 * then returns a different object is rejected.
 */
package di.scoped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.inject.Provider;

import org.junit.Test;

public class DoubleCheckTest {

    @Test
    public void callsTheDelegateOnceAndKeepsItsValue() {
        // Arrays let the lambdas change a count or a reference that they captured.
        int[] calls = {0};
        // Each call returns a new array, so assertSame only passes if the first value was stored.
        Provider<Object> provider = DoubleCheck.provider(() -> new Object[] {calls[0]++});
        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, calls[0]);
        // Wrapping a provider that is already a DoubleCheck returns it unchanged.
        assertSame(provider, DoubleCheck.provider(provider));
    }

    @Test
    public void rejectsARecursiveCallThatGaveAnotherValue() {
        DoubleCheck<Object>[] self = new DoubleCheck[1];
        int[] depth = {0};
        // The inner, re-entrant get() stores its own value first; the outer call then returns a
        // second object and has to throw.
        self[0] = new DoubleCheck<>(() -> {
            // The inner call stores its own value before this one returns another.
            if (depth[0]++ == 0) self[0].get();
            return new Object();
        });
        try {
            self[0].get();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
