/*
 * Flattens an XML stream, read as UTF-8, into a map from each element name to its trimmed text,
 * ignoring nesting.
 */
package com.dorlara.ccerpmobile.util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 解析更新信息：根元素下每个元素名对应其文本
 */
public class ParseXmlService {

    public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
        HashMap<String, String> hashMap = new HashMap<>();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(inStream, "UTF-8");
        String name = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Text that follows is credited to the most recent start tag.
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                // Whitespace-only text is skipped, and a later element with the same name replaces
                // the earlier value. For example, <u><v>2</v><n> a </n></u> gives {v=2, n=a}.
                hashMap.put(name, parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                // Clearing on each end tag drops text that follows a closing child, such as "b" in
                // <a><c>x</c>b</a>.
                name = null;
            }
        }
        return hashMap;
    }
}
