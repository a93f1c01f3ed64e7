package com.drateno.android.ops.net;

/**
 * @Desc Verifies the server of an HTTPS request.
 */
public interface SSLVerifier {
}
