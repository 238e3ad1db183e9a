/*
 * Callbacks for an update download's progress, completion and failure.
 */
package unnamed;

public interface UpdateProgressListener {
    /** progress from 0 to 1. */
    void onProgress(float progress);

    void onFinish();

    void onError(Exception error);
}
