/*
 * Wraps one multipart/form-data body built from the parts, each of which adds itself to a shared
 * builder.
 */
package com.drateno.android.ops.multipart;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * @Desc multipart/form-data body of the parts; its content type carries the boundary.
 */
public class MultipartHttpEntity extends HttpEntityWrapper {

    public MultipartHttpEntity(Part[] parts) {
        super(build(parts));
    }

    /**
     * Runs inside the super call, so the body is complete before the wrapper exists. Parts are
     * added in array order.
     */
    private static HttpEntity build(Part[] parts) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        for (Part part : parts) {
            part.addTo(builder);
        }
        return builder.build();
    }
}
