package app.database;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an offline-message extension (XEP-0013): nodeValue gets the "node" attribute of its item,
 * the time the server stored the message (e.g. 2020-01-02T03:04:05.678Z).
 */
public class XmppParseHandler extends DefaultHandler {
    public String nodeValue;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = localName == null || localName.isEmpty() ? qName : localName;
        if ("item".equals(name) && attributes.getValue("node") != null) {
            nodeValue = attributes.getValue("node");
        }
    }
}
