/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext rather than
 * from the parent's. That context uses the platform's default trust managers, taken from a
 * TrustManagerFactory given a null key store, and is given null for key managers and the random
 * source. The trustStore argument goes only to the parent constructor.
 */
package app.util;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class TrustAllSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {
	/**
	 * Initialized after super(trustStore) returns and before the constructor body calls init on
	 * it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(trustStore);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean secure) throws IOException,
			UnknownHostException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, secure);
	}

}
