/*
 * Fixed-capacity pool that stacks released objects in an array and hands back the most recently
 * released one first; size counts the filled slots.
 */
package app.util;

import androidx.core.util.Pools;

public class ObjectPool<T> implements Pools.Pool<T> {
	public final Object[] items;
	public int size;

	/**
	 * @param max The max number of objects to hold in the pool.
	 */
	public ObjectPool(int max) {
		if (max <= 0) {
			throw new IllegalArgumentException("The max pool size must be > 0");
		}
		
		items = new Object[max];
	}

	@SuppressWarnings("unchecked")
	@Override
	public T acquire() {
		if (size > 0) {
			--size;
			
			T v = (T) items[size];
			// Clearing the slot keeps every index at or above size null.
			items[size] = null;
			return v;
		}
		
		return null;
	}

	@Override
	public boolean release(T item) {
		return accept(item);
	}

	public boolean accept(T item) {
		// An identity scan costing O(size): releasing an object already in the pool throws instead
		// of storing it twice.
		for (int i = 0; i < size; i++) {
			if (items[i] == item) {
				throw new IllegalStateException("Already in the pool!");
			}
		}

		if (size < items.length) {
			items[size] = item;
			size++;
			return true;
		}

		// When the pool is full, the item is not kept and false is returned.
		return false;
	}
}
