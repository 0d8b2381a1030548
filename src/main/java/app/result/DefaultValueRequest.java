/*
 * Lazy value whose onRecursion answers with the EmptyList.INSTANCE set in the constructor and a
 * false flag, ignoring dispatchConsumer.
 */
package app.result;

import collections.EmptyList;

import functions.Function0;

public final class DefaultValueRequest extends ComputationStore.LazyValue<Object> {
    @Override
    public final ComputationStore.RecursionResult<Object> onRecursion(boolean dispatchConsumer) {
        return new ComputationStore.RecursionResult<Object>(defaultValue, false);
    }

    public final Object defaultValue;


    public DefaultValueRequest(ComputationStore owner, Function0<Object> callback) {
        super(owner, callback);

        this.defaultValue = (Object) EmptyList.INSTANCE;
    }
}
