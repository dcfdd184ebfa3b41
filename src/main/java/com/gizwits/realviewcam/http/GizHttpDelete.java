/*
 * A DELETE request that can carry a body, because it extends the entity-enclosing base class and
 * reports "DELETE" as its method.
 */
package com.gizwits.realviewcam.http;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * 可携带请求体的DELETE请求
 */
public class GizHttpDelete extends HttpEntityEnclosingRequestBase {

    public final static String METHOD_NAME = "DELETE";

    public GizHttpDelete(String uri) {
        setURI(URI.create(uri));
    }

    public GizHttpDelete(URI uri) {
        setURI(uri);
    }

    public GizHttpDelete() {
        super();
    }

    @Override
    public String getMethod() {
        return METHOD_NAME;
    }
}
