// Stand-in for the QQ Connect SDK's APK channel reader: the channelNo property in the APK's zip comment.
package com.tencent.open.utils;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.zip.ZipFile;

public class ApkExternalInfoTool {
    public static String getChannelId(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            if (comment == null) return null;
            Properties properties = new Properties();
            properties.load(new StringReader(comment));
            return properties.getProperty("channelNo");
        }
    }
}
