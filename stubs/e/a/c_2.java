// Stand-in for the HTML page reader's entry point, handing on to org.jsoup. When the system
// property "store.origin" is set (e.g. http://127.0.0.1:8080), it replaces the scheme and host of
// the requested address, so that a page served on this machine is read instead.
package e.a;

import org.jsoup.Jsoup;

public class c_2 {

    public static a_2 a(String url) {
        String origin = System.getProperty("store.origin");
        if (origin != null) {
            url = url.replaceFirst("^[a-z]+://[^/]+", origin);
        }
        return new a_2(Jsoup.connect(url));
    }
}
