// Replacement for the network-address helper of an outside utility library: lists the IPv4
// addresses of all of this machine's network interfaces, loopback included.
package com.jscape.util.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkInterfaceInfo {
    public static List<String> getSystemInet4Addresses() throws SocketException {
        List<String> addresses = new ArrayList<String>();
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (address instanceof Inet4Address) {
                    addresses.add(address.getHostAddress());
                }
            }
        }
        return addresses;
    }
}
