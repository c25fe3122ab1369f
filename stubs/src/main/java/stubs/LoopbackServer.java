package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/* The accept loop that the small server stand-ins share: one connection at a time on 127.0.0.1:port. */
public abstract class LoopbackServer implements Runnable {
    private final ServerSocket server;

    protected LoopbackServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    protected abstract void serve(Socket socket) throws IOException;

    /** serves on a daemon thread, as the tests do */
    @SuppressWarnings("unchecked")
    public <T extends LoopbackServer> T start() {
        Thread thread = new Thread(this, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        return (T) this;
    }

    public void stop() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                serve(socket);
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.out.println("[" + getClass().getSimpleName() + "] " + e);
                }
            }
        }
    }
}
