/*
 * Enumerates three ordered priority levels: low, normal and high.
 */
package ads;

public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
