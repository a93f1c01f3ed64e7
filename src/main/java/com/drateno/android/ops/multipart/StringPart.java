/*
 * A text field of multipart form data. addTo adds the value as a text/plain body encoded as UTF-8,
 * whatever the platform's default charset is.
 */
package com.drateno.android.ops.multipart;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * @Desc A text field.
 */
public class StringPart extends Part {
    private final String value;

    public StringPart(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    void addTo(MultipartEntityBuilder builder) {
        builder.addTextBody(name, value, ContentType.create("text/plain", Consts.UTF_8));
    }
}
