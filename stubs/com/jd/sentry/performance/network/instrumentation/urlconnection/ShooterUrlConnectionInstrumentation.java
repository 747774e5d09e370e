// Stand-in for the Sentry ("Shooter") performance SDK: its URLConnection hook. A plain stand-in:
// it hands back the connection it got, measuring nothing.
package com.jd.sentry.performance.network.instrumentation.urlconnection;

import java.net.URLConnection;

public class ShooterUrlConnectionInstrumentation {

    private ShooterUrlConnectionInstrumentation() {
    }

    public static Object openConnection(URLConnection connection) {
        return connection;
    }
}
