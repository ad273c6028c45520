package menuhost;

/** Stand-in for AndroidX Core's MenuProvider: told when the menu closes and asked to handle a selection. */
public interface MenuProvider {
    void onClosed();

    boolean handleSelection();
}
