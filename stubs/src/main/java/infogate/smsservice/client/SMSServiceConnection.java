package infogate.smsservice.client;

import infogate.common.ResultMessage;
import infogate.smsservice.utils.SMSServiceMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/*
 * Stand-in for the infogate SMS client library (not available): sends each message to the
 * SMS centre stand-in (stubs.SmsCentre) at host:port and returns the result code it answers.
 */
public class SMSServiceConnection {
    private final String host;
    private final int port;
    private final String service;

    public SMSServiceConnection(String hostPort, String service) {
        int colon = hostPort.lastIndexOf(':');
        this.host = hostPort.substring(0, colon);
        this.port = Integer.parseInt(hostPort.substring(colon + 1));
        this.service = service;
    }

    public ResultMessage send(SMSServiceMessage msg) throws IOException {
        try (Socket socket = new Socket(host, port)) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(service);
            out.writeUTF(String.valueOf(msg.shortcode));
            out.writeUTF(String.valueOf(msg.mobile));
            out.writeUTF(String.valueOf(msg.content));
            out.writeInt(msg.messageId);
            out.writeUTF(String.valueOf(msg.requestId));
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            return new ResultMessage(in.readInt(), in.readUTF());
        }
    }
}
