/*
 * Wraps a named in-memory file as one multipart field. When the entity is built, addTo adds the
 * source's bytes as a binary body that carries the source's file name.
 */
package com.drateno.android.ops.multipart;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * @Desc A file field.
 */
public class FilePart extends Part {
    private final ByteArrayPartSource source;

    public FilePart(String name, ByteArrayPartSource source) {
        super(name);
        this.source = source;
    }

    @Override
    void addTo(MultipartEntityBuilder builder) {
        builder.addBinaryBody(name, source.getBytes(), ContentType.DEFAULT_BINARY, source.getFileName());
    }
}
