/*
 * Enumerates the two device types a target can be: a smart TV or a PC.
 */
package ads;

public enum DeviceType {
    SMART_TV,
    PC
}
