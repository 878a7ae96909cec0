package di.scoped;

import dagger.Lazy;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T>
{
	public static final Object UNINITIALIZED = new Object();

	/**
	 * Cleared after the first computed value so the delegate is no longer referenced.
	 */
	public volatile Provider<T> delegate;

	public volatile Object instance = UNINITIALIZED;

	public DoubleCheck(Provider<T> delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public T get()
	{
		// Lock-free fast path: once instance is set, the volatile read alone returns it.
		Object result = instance;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = instance;
				// Rechecked under the lock so concurrent callers run delegate.get() at most once.
				if (result == UNINITIALIZED) {
					// The value is computed before instance is read, so a recursive call that stored
					// another value meanwhile is seen.
					Object computed = delegate.get();
					instance = result = checkRecursion(instance, computed);
					delegate = null;
				}
			}
		}

		return (T) result;
	}

	public static <P extends Provider<T>, T> Provider<T> provider(P delegate)
	{
		if (delegate == null) {
			throw new NullPointerException();
		}

		// Returns an existing DoubleCheck as is, so a provider is never wrapped twice.
		if (delegate instanceof DoubleCheck) {
			return delegate;
		}

		return new DoubleCheck<>(delegate);
	}

	/**
	 * Checks that the computed value for DoubleCheck is equal to the value already stored by an
	 * earlier call to {@code DoubleCheck#get()}.
	 *
	 * @throws IllegalStateException if different return values are detected
	 */
	public static Object checkRecursion(Object instance, Object computedValue) {
		if (instance != UNINITIALIZED && instance != computedValue) {
			throw new IllegalStateException(
					"Scoped provider was invoked recursively returning "
							+ "different results: "
							+ instance
							+ " & "
							+ computedValue
                            + ". This is likely due to a circular dependency.");
		}
		return computedValue;
	}
}
