package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the SMS service behind the infogate client library: checks each message,
 * keeps and prints it, and answers 0, or -20 with the reason when the message is not valid.
 * Run: java stubs.SmsCentre PORT
 */
public class SmsCentre extends LoopbackServer {
    /** each kept message: service, shortcode, mobile, content, messageId, requestId */
    public final List<String[]> messages = new CopyOnWriteArrayList<>();

    public SmsCentre(int port) throws IOException {
        super(port);
    }

    protected void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        String[] msg = {in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF(),
                String.valueOf(in.readInt()), in.readUTF()};
        String error = check(msg);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        if (error == null) {
            messages.add(msg);
            System.out.println("[SMS] to " + msg[2] + " from " + msg[1] + ": " + msg[3]);
            out.writeInt(0);
            out.writeUTF("OK");
        } else {
            System.out.println("[SMS] refused: " + error);
            out.writeInt(-20);
            out.writeUTF(error);
        }
        out.flush();
    }

    private static String check(String[] msg) {
        if (!msg[2].matches("[0-9]{9,15}")) {
            return "invalid mobile number " + msg[2];
        }
        if (msg[3].trim().isEmpty()) {
            return "empty content";
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        System.out.println("[SMS] centre listening on 127.0.0.1:" + port);
        new SmsCentre(port).run();
    }
}
