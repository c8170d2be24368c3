/*
 * Collects header lines from a LineSource into Headers until the first empty line; every read is
 * given the remaining limit, which starts at 262144 and drops by each line's length.
 */
package app.http;

import java.io.IOException;

import io.LineSource;

import net.Headers;

public final class HeaderReader {
    public long limit;
    public final LineSource source;

    public HeaderReader(LineSource source) {
        this.source = source;
        this.limit = 262144;
    }

    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            String line = readLine();
            
            boolean isEmpty = line.length() == 0;
            
            if (isEmpty) {
                return builder.build();
            }
            builder.addLine(line);
        }
    }

    public final String readLine() throws IOException {
        String line = this.source.readLine(this.limit);
        // The budget spans the whole block, not one line: after a 100-character line the next read
        // is given 262044.
        this.limit -= (long) line.length();
        return line;
    }
}
