/*
 * Starts a coroutine in a context merged from a scope and an extra context, and chooses the
 * coroutine type from the start option.
 */
package unnamed;

public abstract class CoroutineLauncher {
    public static final m01 startCoroutine(ky scope, dy context, oy start, am0 block) {
        k coroutine;
        dy newContext = ey.d(scope, context);
        // When start.c() is true an e31 holding block is made, otherwise a qy2. Either one is
        // started through z0 and returned.
        if (start.c()) {
            coroutine = new e31(newContext, block);
        } else {
            coroutine = new qy2(newContext, true);
        }
        coroutine.z0(start, coroutine, block);
        return coroutine;
    }

    // Bits of mask select which arguments take their default values.
    public static m01 startCoroutineDefault(ky scope, dy context, oy start, am0 block, int mask, Object marker) {
        // For example, mask 3 replaces both arguments, while mask 0 keeps both and passes them to
        // cp.a.
        if ((mask & 1) != 0) {
            context = sd0.a;
        }
        if ((mask & 2) != 0) {
            start = oy.DEFAULT;
        }
        return cp.a(scope, context, start, block);
    }
}
