// Stand-in for the NetEase network diagnosis library (not served by any public registry); written from the app's callers.
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Diagnoses the network path to one host, on a background thread: it resolves the host name
 * (InetAddress) and tries a TCP connect to each address on ports 80 and 443, 2 s each, writing a
 * log line for every step. It contacts no other host. The system property "zenvatix.diagnosis.host"
 * replaces the host the app passes (for example "localhost", or "127.0.0.1:8080" to try that one
 * port; a port may also follow the app's host). When done it tells the listener, on the main
 * thread, OnNetDiagnoUpdated with the whole log, then ConnectedNetwork or NotConnectedNetwork,
 * then OnNetDiagnoFinished with the whole log. There is no traceroute.
 */
public class LDNetDiagnoService {
    private static final int CONNECT_TIMEOUT_MS = 2000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LDNetDiagnoListener listener;
    private final String target;
    private final StringBuilder log = new StringBuilder();
    private volatile boolean stopped;
    private boolean useJniTrace;
    private Thread worker;

    public LDNetDiagnoService(Context context, String appCode, String appName, String appVersion, String uid,
                              String deviceId, String domain, String carrierName, String isoCountryCode,
                              String mobileCountryCode, String mobileNetCode, LDNetDiagnoListener listener) {
        this.listener = listener;
        this.target = System.getProperty("zenvatix.diagnosis.host", domain);
        line("Application: " + appName + " " + appVersion + " (" + appCode + ")");
        line("User: " + uid + ", device: " + deviceId);
        line("Carrier: " + carrierName + ", country: " + isoCountryCode + ", MCC: " + mobileCountryCode
                + ", MNC: " + mobileNetCode);
        line("Target: " + target);
    }

    public void setIfUseJNICTrace(boolean use) {
        this.useJniTrace = use;
    }

    public void execute() {
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                diagnose();
            }
        }, "LDNetDiagno");
        worker.start();
    }

    /**
     * Stops the run; the listener hears nothing more from it.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        stopped = true;
        if (mayInterruptIfRunning && worker != null) {
            worker.interrupt();
        }
    }

    public void stopNetDialogsis() {
        cancel(true);
    }

    private void diagnose() {
        String host = target;
        int[] ports = {80, 443};
        int colon = target.lastIndexOf(':');
        if (colon > 0 && colon == target.indexOf(':')) {
            host = target.substring(0, colon);
            ports = new int[]{Integer.parseInt(target.substring(colon + 1))};
        }
        boolean reached = false;
        try {
            long start = System.currentTimeMillis();
            InetAddress[] addresses = InetAddress.getAllByName(host);
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : addresses) {
                ips.append(ips.length() > 0 ? ", " : "").append(address.getHostAddress());
            }
            line("DNS: " + host + " -> " + ips + " (" + (System.currentTimeMillis() - start) + " ms)");
            for (InetAddress address : addresses) {
                for (int port : ports) {
                    if (stopped) {
                        return;
                    }
                    reached |= connect(address, port);
                }
            }
        } catch (UnknownHostException e) {
            line("DNS: " + host + " failed: " + e.getMessage());
        }
        if (useJniTrace) {
            line("Traceroute: not available");
        }
        line(reached ? "Result: " + target + " is reachable" : "Result: " + target + " is not reachable");
        final boolean connected = reached;
        final String text = log.toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                listener.OnNetDiagnoUpdated(text);
                if (connected) {
                    listener.ConnectedNetwork();
                } else {
                    listener.NotConnectedNetwork();
                }
                listener.OnNetDiagnoFinished(text);
            }
        });
    }

    private boolean connect(InetAddress address, int port) {
        long start = System.currentTimeMillis();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
            line("TCP " + address.getHostAddress() + ":" + port + " connected (" + (System.currentTimeMillis() - start) + " ms)");
            return true;
        } catch (IOException e) {
            line("TCP " + address.getHostAddress() + ":" + port + " failed: " + e.getMessage());
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void line(String text) {
        log.append(text).append('\n');
    }
}
