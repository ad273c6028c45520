package entries;

/** Stand-in for the item type of AndroidX Core's object pool. */
public class PoolItem {
}
