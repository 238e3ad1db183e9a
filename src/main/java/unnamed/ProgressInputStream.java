package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read out of an expected total.
 */
public class ProgressInputStream extends FilterInputStream {
    private final long total;
    private long read;

    public ProgressInputStream(InputStream in, long total) {
        super(in);
        this.total = total;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) read++;
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = super.read(buffer, offset, count);
        if (n > 0) read += n;
        return n;
    }

    /** Percent read, or -1 while the total is unknown. */
    public int getPercent() {
        return total <= 0 ? -1 : (int) (read * 100 / total);
    }
}
