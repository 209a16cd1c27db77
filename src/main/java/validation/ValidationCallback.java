package validation;

/**
 * Result of Validator.validateAsync, delivered on the UI thread.
 */
public interface ValidationCallback {

    void onSuccess();

    /**
     * @param msg message of the first condition that failed
     */
    void onFailure(String msg);
}
