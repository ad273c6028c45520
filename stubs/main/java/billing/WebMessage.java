package billing;

/**
 * Stand-in for AndroidX WebKit's WebMessageCompat: type 0 holds a string, type 1 an array buffer,
 * in data.
 */
public class WebMessage {
    public final int type;
    public final Object data;

    /** The string form (kind 1 of the constructor): a type 0 message. */
    public WebMessage(int kind, String data) {
        this.type = 0;
        this.data = data;
    }

    public WebMessage(byte[] arrayBuffer) {
        this.type = 1;
        this.data = arrayBuffer;
    }
}
