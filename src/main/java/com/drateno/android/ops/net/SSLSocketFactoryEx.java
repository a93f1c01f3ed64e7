package com.drateno.android.ops.net;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * @Desc Socket factory of the "https" scheme, over the default trust store.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    public SSLSocketFactoryEx() throws GeneralSecurityException {
        super((KeyStore) null);
    }
}
