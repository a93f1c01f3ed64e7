package com.drateno.android.ops.utils;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.util.List;
import java.util.Map;

/**
 * @Desc Parameters as query strings.
 */
public class ParamUtils {

    /**
     * key=value&key=value, values as they are: for the log.
     */
    public static String map2QueryString(Map<String, ?> map) {
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (buf.length() > 0) {
                buf.append('&');
            }
            buf.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return buf.toString();
    }

    /**
     * The url-encoded form body of the pairs.
     */
    public static String list2QueryString(List<NameValuePair> pairs) {
        return URLEncodedUtils.format(pairs, "UTF-8");
    }
}
