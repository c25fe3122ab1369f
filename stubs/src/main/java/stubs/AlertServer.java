package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the error-alert server that Listener sends to: each connection brings one text ended by
 * ESC, which it keeps and prints.
 * Run: java stubs.AlertServer PORT
 */
public class AlertServer extends LoopbackServer {
    public final List<String> alerts = new CopyOnWriteArrayList<>();

    public AlertServer(int port) throws IOException {
        super(port);
    }

    protected void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != 27; b = in.read()) {
            text.write(b);
        }
        String alert = text.toString(StandardCharsets.ISO_8859_1);
        alerts.add(alert);
        System.out.println("[Alert] " + alert);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("[Alert] server listening on 127.0.0.1:" + args[0]);
        new AlertServer(Integer.parseInt(args[0])).run();
    }
}
