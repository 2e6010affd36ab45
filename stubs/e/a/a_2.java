// Stand-in for the HTML page reader's connection, handing on to org.jsoup.Connection.
package e.a;

import java.io.IOException;

import org.jsoup.Connection;

public class a_2 {

    private final Connection connection;

    a_2(Connection connection) {
        this.connection = connection;
    }

    /** Timeout in milliseconds. */
    public void a(int millis) {
        connection.timeout(millis);
    }

    public void b(String userAgent) {
        connection.userAgent(userAgent);
    }

    public void a(String referrer) {
        connection.referrer(referrer);
    }

    /** Fetches and parses the page; an error status throws. */
    public b_2 get() throws IOException {
        return new b_2(connection.get());
    }
}
