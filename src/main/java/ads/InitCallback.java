/*
 * Callback that AdMobInitializer invokes after adapter statuses have been walked.
 */
package ads;

public interface InitCallback {
    void onInitialized();
}
