/*
 * Implements OkHttp's Dns interface, so an instance can be handed to a client as its host name
 * resolver.
 */
package com.ralrarix.smart.base.network.okhttp.contract;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return null;
    }
}
