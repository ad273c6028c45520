package app.util.pool

import entries.PoolItem

/**
 * Pool of `Object` items.
 *
 * @param max the maximum size of this pool
 */
open class ObjectPool @JvmOverloads constructor(max: Int = DEFAULT_MAX_SIZE) {
    /**
     * Slots below size hold pooled items; slots from size upward are null.
     */
    @JvmField
    val items: Array<Any?>

    @JvmField
    var size = 0

    /**
     * Acquires an item from this pool. If the pool is empty,
     * `null` is returned.
     *
     * @return an item or `null` if the pool is empty
     */
    open fun acquire(): Any? {
        // Last in, first out: the most recently returned item comes back first, and its slot is
        // nulled so the pool drops the reference.
        if(size > 0) {
            val index = size - 1
            val instance = items[index] as Any
            items[index] = null
            size--
            return instance
        }
        return null
    }

    /**
     * Recycles the specified item by returning it to the internal
     * pool. If the pool is full, the item is discarded
     *
     * @param instance the item to recycle
     */
    open fun recycle(instance: PoolItem?) {
        // Unlike release, there is no duplicate check and no result; a null item, or any item
        // when the pool is full, is dropped silently.
        val size = size
        if(instance != null && size < items.size) {
            items[size] = instance
            this.size = size + 1
        }
    }

    /**
     * Releases the specified object. If there is enough room
     * in the pool, `true` is returned. Otherwise, `false`
     * will be returned.
     *
     * @param instance the object to return
     *
     * @return true if the object was successfully returned
     *         to the pool, false otherwise
     *
     * @throws IllegalStateException the object is already in the pool
     */
    open fun release(instance: Any): Boolean {
        // Identity scan costing O(size) per call; an equal but distinct object is still accepted.
        for(i in 0..<size) {
            if(items[i] === instance)
                throw IllegalStateException("Already in the pool!")
        }

        val size = size
        return if(size < items.size) {
            items[size] = instance
            this.size = size + 1
            true
        } else false
    }

    companion object {
        private const val DEFAULT_MAX_SIZE = 256
    }

    init {
        // A max of zero or less throws IllegalArgumentException.
        require(max > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(max)
    }
}
