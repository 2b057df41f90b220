/*
 * Builds a readable failure report from an HttpURLConnection that has already been sent.
 * readErrorMessage first asks failed whether the status is outside 2xx, then joins the URL, the
 * status code and the error body into one string. Read the report before calling close, because
 * close disconnects the connection the report is read from.
 */
package app.notification2;

import co.touchlab.kermit.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the status and error body of a failed response, or null when the response succeeded.
     */
    public final String readErrorMessage() {
        if (failed()) {
            try {
                StringBuilder message = new StringBuilder()
                        .append("Unable to fetch ")
                        .append(connection.getURL())
                        .append(". Failed with ")
                        .append(connection.getResponseCode())
                        .append("\n");
                InputStream errorStream = connection.getErrorStream();
                if (errorStream == null) {
                    return message.toString();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                try {
                    StringBuilder builder = new StringBuilder();

                    String line;
                    // Each line gets its own trailing newline, so a body of "a" and "b" on two
                    // lines becomes "a\nb\n" whatever line endings the server sent.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                        builder.append('\n');
                    }

                    return message.append(builder.toString()).toString();
                } finally {
                    // Closing in finally releases the error stream even when reading throws; a
                    // failure while closing is dropped so it cannot hide the result.
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            } catch (IOException e) {
                Logger.Companion.e("get error failed ", e);
                return e.getMessage();
            }
        }

        return null;
    }

    // A response code that cannot be read counts as a failure
    private boolean failed() {
        int responseCode;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            return true;
        }

        // Integer division keeps only the hundreds digit: 204 / 100 is 2 and passes, while 301 /
        // 100 is 3 and 404 / 100 is 4, so redirects count as failures too.
        return responseCode / 100 != 2;
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
