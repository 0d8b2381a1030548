/*
 * Extends ArrayList so each overridden mutator first calls checkMutable, letting a subclass block
 * changes by throwing before the list is touched. The overrides are final, so subclasses only
 * supply checkMutable and cannot skip the check.
 */
package core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * ArrayList which calls {@link #checkMutable()} before every mutation.
 * */

public abstract class GuardedArrayList<E> extends ArrayList<E> {
    /**
     * The capacity is passed straight to ArrayList, which throws IllegalArgumentException when it
     * is negative.
     */
    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Runs before each guarded mutation and must throw to block it; returning normally lets the
     * change go ahead.
     */
    public abstract void checkMutable();

    @Override
    public final boolean add(E e) {
        // The check comes before super, so a rejected add leaves size and contents unchanged.
        checkMutable();
        return super.add(e);
    }

    @Override
    public final void add(int index, E element) {
        checkMutable();
        super.add(index, element);
    }

    @Override
    public final boolean addAll(Collection<? extends E> c) {
        checkMutable();
        return super.addAll(c);
    }

    @Override
    public final boolean addAll(int index, Collection<? extends E> c) {
        checkMutable();
        return super.addAll(index, c);
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final E remove(int index) {
        checkMutable();
        return super.remove(index);
    }

    @Override
    public final boolean remove(Object o) {
        checkMutable();
        return super.remove(o);
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        checkMutable();
        return super.removeAll(c);
    }

    /**
     * ArrayList declares removeRange protected; this override widens it to public, still behind
     * the check.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        checkMutable();
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        checkMutable();
        return super.retainAll(c);
    }

    @Override
    public final E set(int index, E element) {
        checkMutable();
        return super.set(index, element);
    }

    /**
     * The check runs before the filter is applied, so a blocked list throws even when nothing
     * would match.
     */
    @Override
    public final boolean removeIf(Predicate<? super E> filter) {
        checkMutable();
        return super.removeIf(filter);
    }

    @Override
    public final void replaceAll(UnaryOperator<E> operator) {
        checkMutable();
        super.replaceAll(operator);
    }

    @Override
    public final void sort(Comparator<? super E> c) {
        checkMutable();
        super.sort(c);
    }
}
