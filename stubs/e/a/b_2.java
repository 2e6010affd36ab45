// Stand-in for the HTML page reader's document and elements, handing on to org.jsoup.nodes.Element.
package e.a;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

public class b_2 {

    private final Element element;

    b_2(Element element) {
        this.element = element;
    }

    /** The elements that match the CSS selector. */
    public List<b_2> g(String cssQuery) {
        List<b_2> matches = new ArrayList<>();
        for (Element match : element.select(cssQuery)) {
            matches.add(new b_2(match));
        }
        return matches;
    }

    /** The element's text. */
    public String D() {
        return element.text();
    }
}
