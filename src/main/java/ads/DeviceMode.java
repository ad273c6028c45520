/*
 * Enumerates three device modes: automatic selection, a smart TV or a computer.
 */
package ads;

public enum DeviceMode {
    AUTO,
    SMART_TV,
    COMPUTER
}
