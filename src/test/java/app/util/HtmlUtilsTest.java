package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Changing a book's source keeps the chapter text that the source's rule selects from the page. */
public class HtmlUtilsTest {

    @Test
    public void sourceRuleSelectsTheFirstMatchingNodesText() {
        String page = "<html><body><div class=\"nav\">Menu</div>"
                + "<div id=\"content\">The first chapter.</div>"
                + "<div id=\"content\">A second block.</div></body></html>";

        assertEquals("The first chapter.", HtmlUtils.selectText(page, "//div[@id='content']", ""));
    }
}
