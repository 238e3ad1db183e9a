package unnamed;

import android.content.ContentResolver;
import android.content.Intent;

/**
 * The activity an ImagePicker starts the system's picker from; its onActivityResult hands the
 * answer to ImagePicker.handleResult.
 */
public interface PickerHost {
    /**
     * The host must send its onActivityResult answers on to ImagePicker.handleResult.
     */
    void startActivityForResult(Intent intent, int requestCode);

    ContentResolver getContentResolver();
}
