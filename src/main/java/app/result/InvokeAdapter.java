/*
 * Casts its argument to KeyedComputation and returns the result of invoking its computation.
 */
package app.result;

import functions.Function1;

public final class InvokeAdapter implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return ((ComputationStore.KeyedComputation) p1).computation.invoke();
    }
}
