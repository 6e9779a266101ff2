/*
 * A thread-local whose starting value for each thread comes from a supplier, so every thread gets
 * its own value.
 */
package app.thread;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {

    public final Supplier<T> supplier;

    public SupplierThreadLocal(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    /**
     * ThreadLocal calls this on a thread's first get when nothing has been set, and again after
     * remove.
     */
    @Override
    public T initialValue() {
        return supplier.get();
    }

}
