/*
 * Defines a boolean test over values of T, plus helpers that combine or invert tests. and and or
 * build lambdas that evaluate this test first and the other one second, short-circuiting. negate
 * and not wrap a predicate in a p_2 instance, and isEqual returns one of two predicate objects
 * depending on whether the reference is null.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.j_2;
import androidx.core.content.k_2;
import androidx.core.content.p_2;

import java.util.Objects;

@SuppressLint({"UnknownNullness"})
public interface Predicate<T> {

    // Static bridges for the lambda classes created in isEqual() and negate().
    static boolean c(Object value) {
        return Objects.isNull(value);
    }

    // Calls equals on targetRef, so targetRef must be non-null or this throws
    // NullPointerException.
    static boolean e(Object targetRef, Object value) {
        return targetRef.equals(value);
    }

    static boolean d(Predicate predicate, Object value) {
        return !predicate.test(value);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object obj) {
        return obj == null ? new k_2(2) : new j_2(obj, 1);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // Delegates to negate, so a predicate that overrides negate also changes what not returns.
        return (Predicate<T>) target.negate();
    }

    boolean test(T t);

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> other) {
        // The null check runs when the combined predicate is built, not when it is tested.
        Objects.requireNonNull(other);
        return v -> {
            // other is skipped once this test is false; for example, a failing first test never
            // calls other.
            return test(v) && other.test(v);
        };
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return new p_2(this, 1);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> other) {
        Objects.requireNonNull(other);
        return v -> {
            return test(v) || other.test(v);
        };
    }
}
