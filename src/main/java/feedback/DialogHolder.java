package feedback;

/**
 * Holds the feedback dialog so its email button can close it.
 */
public final class DialogHolder {
    /**
     * Typed as Object, so any dialog fits; null until set.
     */
    public Object dialog;
}
