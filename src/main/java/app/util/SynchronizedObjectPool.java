/*
 * ObjectPool whose acquire and accept share one lock; release is guarded too, since it goes
 * through accept.
 */
package app.util;

public class SynchronizedObjectPool<T> extends ObjectPool<T> {
	public final Object lock = new Object();

	public SynchronizedObjectPool(int max) {
		super(max);
	}

	@Override
	public T acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}

	@Override
	public boolean accept(T object) {
		synchronized (lock) {
			return super.accept(object);
		}
	}
}
