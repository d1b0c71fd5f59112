/*
 * Finds the interface named wlan0 and formats its hardware address as colon-separated uppercase
 * hex pairs. It returns an empty string when no such interface exists, when it has no hardware
 * address, or when enumeration throws.
 */
package com.dravaza.magiccopy.helpers;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkHelper {

    private static NetworkHelper singleton = null;

    private NetworkHelper() {
    }

    public static NetworkHelper getInstance() {

        if (singleton == null)
            singleton = new NetworkHelper();

        return singleton;
    }

    public String getMACAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                String interface_name = "wlan0";
                if (interface_name != null) {
                    // The match ignores case, so an interface named WLAN0 is also taken, and every
                    // other interface is skipped.
                    if (!nif.getName().equalsIgnoreCase(interface_name)) continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // A match without a hardware address ends the search at once rather than trying
                // later entries.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macAddress = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two hex digits and a colon, so bytes 0x0A and 0xFF give
                    // "0A:FF:". The trailing colon is trimmed below.
                    macAddress.append(String.format("%02X:",b));
                }

                if (macAddress.length() > 0) {
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }

                return macAddress.toString();
            }
        } catch (Exception ex) {
            // no readable interface: fall through to an empty address
        }

        return "";
    }
}
