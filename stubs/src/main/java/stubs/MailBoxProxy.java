package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for the mailbox proxy server that MailBox talks to: a greeting, then lines "create USER",
 * "exists USER" answered TRUE or FALSE, and "close". It keeps the mailboxes in memory.
 * Run: java stubs.MailBoxProxy PORT
 */
public class MailBoxProxy extends LoopbackServer {
    public final Set<String> mailboxes = ConcurrentHashMap.newKeySet();

    public MailBoxProxy(int port) throws IOException {
        super(port);
    }

    protected void serve(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        out.write("MailBox proxy ready\r\n".getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        for (String line = in.readLine(); line != null && !line.equals("close"); line = in.readLine()) {
            String[] request = line.trim().split("\\s+");
            boolean ok = request.length == 2 && (request[0].equals("create") ? mailboxes.add(request[1])
                : request[0].equals("exists") && mailboxes.contains(request[1]));
            System.out.println("[MailBox] " + line + " -> " + ok);
            out.write((ok ? "TRUE\r\n" : "FALSE\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("[MailBox] proxy listening on 127.0.0.1:" + args[0]);
        new MailBoxProxy(Integer.parseInt(args[0])).run();
    }
}
