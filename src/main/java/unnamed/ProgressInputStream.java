package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read out of an expected total, and tells the listener each time the percent grows.
 */
public class ProgressInputStream extends FilterInputStream {
    private final long total;
    private long read;
    /**
     * Starting at -1 lets the first read report even 0 percent.
     */
    private int reported = -1;
    private UpdateProgressListener listener;

    public ProgressInputStream(InputStream in, long total) {
        super(in);
        this.total = total;
    }

    public void setListener(UpdateProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // The end-of-stream value -1 is not counted.
        if (b >= 0) count(1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = super.read(buffer, offset, count);
        // Neither 0 nor -1 changes the count.
        if (n > 0) count(n);
        return n;
    }

    private void count(int n) {
        read += n;
        int percent = getPercent();
        // While the total is unknown the percent stays -1, so nothing is ever reported.
        if (listener != null && percent > reported) {
            reported = percent;
            // The listener gets a fraction from 0 to 1, but only when the whole percent grows; for
            // a total of 200, reading 3 bytes reports 0.015.
            listener.onProgress((float) read / total);
        }
    }

    /** Percent read, or -1 while the total is unknown. */
    public int getPercent() {
        // The division truncates, so a total of 300 and a read count of 2 give 0 percent.
        return total <= 0 ? -1 : (int) (read * 100 / total);
    }
}
