package com.drateno.android.ops.multipart;

import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * @Desc One part of multipart form data.
 */
public abstract class Part {
    protected final String name;

    protected Part(String name) {
        this.name = name;
    }

    abstract void addTo(MultipartEntityBuilder builder);
}
