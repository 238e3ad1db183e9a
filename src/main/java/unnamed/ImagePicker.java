package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

/**
 * Picks an image through the system's picker and decodes the answer.
 */
public class ImagePicker {
    /**
     * The host's onActivityResult passes every answer to handleResult, so no other request of the
     * host may use this code, or its answer is read as a pick.
     */
    public static final int REQUEST_PICK = 0x7001;
    private final PickerHost host;

    public ImagePicker(PickerHost host) {
        this.host = host;
    }

    public void pick() {
        host.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    /** The request code alone ties an answer to its pick, so no state needs keeping. */
    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedState) {
    }

    /** The picked image, or null for another request, a cancel or an unreadable answer. */
    public Bitmap handleResult(int requestCode, int resultCode, Intent data) {
        // A missing data Intent or Uri is treated like a cancel.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        // try-with-resources closes the stream whether decoding works or throws.
        try (InputStream in = host.getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null when the content is not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
