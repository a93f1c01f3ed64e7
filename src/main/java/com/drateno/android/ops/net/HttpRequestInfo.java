package com.drateno.android.ops.net;

import java.net.URL;
import java.util.HashMap;

/**
 * @Desc One request: a GET with query parameters, or a POST of a url-encoded form, of multipart
 * form data (byte[] values go as files) or of a string entity, with its headers.
 */
public class HttpRequestInfo {
    private final URL url;
    private boolean post;
    private boolean postFormData;
    private boolean zcsxPostData;
    private String postStringEntity;
    private final HashMap<String, Object> postParams = new HashMap<String, Object>();
    private final HashMap<String, String> queryParams = new HashMap<String, String>();
    private final HashMap<String, String> headerFields = new HashMap<String, String>();

    public HttpRequestInfo(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isPostFormData() {
        return postFormData;
    }

    public void setPostFormData(boolean postFormData) {
        this.postFormData = postFormData;
    }

    /**
     * A POST whose Content-Type the caller sets itself.
     */
    public boolean isZCSXPostData() {
        return zcsxPostData;
    }

    public void setZCSXPostData(boolean zcsxPostData) {
        this.zcsxPostData = zcsxPostData;
    }

    public boolean isPostStringEntity() {
        return postStringEntity != null;
    }

    public String getPostStringEntity() {
        return postStringEntity;
    }

    public void setPostStringEntity(String postStringEntity) {
        this.postStringEntity = postStringEntity;
    }

    public HashMap<String, Object> getPostParams() {
        return postParams;
    }

    public HashMap<String, String> getQueryParams() {
        return queryParams;
    }

    public HashMap<String, String> getHeaderFields() {
        return headerFields;
    }

    public void setHeader(String key, String value) {
        headerFields.put(key, value);
    }
}
