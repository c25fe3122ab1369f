/*
 * Talks to a mailbox proxy server over a plain TCP text protocol, opening a new socket for every
 * call. After reading a greeting, it sends one command line encoded as ISO-8859-1 and ending in
 * CRLF, reads one reply, judges it by its prefix, then sends "close". The host and port fields
 * must be set before calling create or exists. Failures are printed and reported only through the
 * return value.
 */
package com.garbevik.portal.util.mail;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

/**
 * Doi tuong de tao va quan ly mailbox
 */
public class MailBox
{
	/**
	 * Defaults used by the no-argument constructor; both fields are public and read at each
	 * connection.
	 */
	public int port = 312;
	public String host	= "localhost";

    public MailBox() {

    }


	public MailBox(String host, int port){
    	this.host = host;
        this.port = port;
	}

	public static void main(String[] args) {

		MailBox dao = new MailBox("10.205.25.9", 312);
		System.out.println(dao.exists("m0900000001"));
		dao.create("m0900000001");
	}

	/**
	 *  Tao mailbox
	 * @param user
	 */
	public boolean create(String user){
		boolean status = false;
		try (Socket mailboxProxy = new Socket(host,port)) {
			OutputStream mailboxOut =  mailboxProxy.getOutputStream();
			InputStream	mailboxIn = mailboxProxy.getInputStream();
			byte buffer[] = new byte[1024];

			// The first read takes the server greeting; the command is sent only if it is
			// non-empty, because read returns -1 when the server closes without replying.
			int num = mailboxIn.read(buffer);
			if (num > 0)
			{
				System.out.print("Mailbox Proxy Server: "+new String(buffer, 0, num));
				System.out.println("Now sending request....");

				mailboxOut.write(stringToByteArray("create " + user + "\r\n"));

				// A single read of up to 1024 bytes is treated as the whole reply, so a longer or
				// split reply is judged only by this first chunk.
				num = mailboxIn.read(buffer);
				if(num > 0){
					String str = new String(buffer, 0, num);

					// Only a reply starting with "TRUE" counts as success; anything else leaves
					// false.
					if(str.startsWith("TRUE")) status = true;

					System.out.print("Mailbox Proxy Server return: " + str);
				}else{
					System.out.println("Can not receiver data from mailbox proxy server");
				}

				// dong ket noi den mail box proxy
				mailboxOut.write(stringToByteArray("close" + "\r\n"));
				mailboxOut.close();
				mailboxIn.close();
                mailboxProxy.close();

			}else
			{
				System.out.println("Server mailbox proxy does not reply!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}

	/**
	 * Kiem tra ton tai mailbox
	 * @param user
	 * @return 0 neu ton tai, 1 neu khong ton tai, -1 neu loi
	 */
	public int exists(String user){
		// Stays -1 for connection errors, a missing greeting or reply, or a reply that starts with
		// neither TRUE nor FALSE.
		int ret = -1;

		try (Socket mailboxProxy = new Socket(host,port)) {
			OutputStream mailboxOut =  mailboxProxy.getOutputStream();
			InputStream	mailboxIn = mailboxProxy.getInputStream();
			byte buffer[] = new byte[1024];

			int num = mailboxIn.read(buffer);
			if (num > 0)
			{
				System.out.print("Mailbox Proxy Server: "+new String(buffer, 0, num));
				System.out.println("Now sending request....");

				mailboxOut.write(stringToByteArray("exists " + user + "\r\n"));

				num = mailboxIn.read(buffer);
				if(num > 0){
					String str = new String(buffer, 0, num);

					if(str.startsWith("TRUE")) ret = 0;
					if(str.startsWith("FALSE")) ret = 1;

					System.out.print("Mailbox Proxy Server return: " + str);
				}else{
					System.out.println("Can not receiver data from mailbox proxy server");
				}

				// dong ket noi den mail box proxy
				mailboxOut.write(stringToByteArray("close" + "\r\n"));
				mailboxOut.close();
				mailboxIn.close();
                mailboxProxy.close();

			}else
			{
				System.out.println("Server mailbox proxy does not reply!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public String byteArrayToString(byte[] data) throws UnsupportedEncodingException {
	    String result = null;
	    if (data != null) {
	    	// ISO-8859-1 maps each byte to exactly one char; null input gives null.
	    	result = new String(data, "ISO8859_1");
	    }
	    return result;
	  }

	public byte[] stringToByteArray(String data) throws UnsupportedEncodingException{
	    byte[] result = null;
	    if (data != null){
	    	// Characters outside Latin-1 become '?' bytes, so non-Latin user names do not reach
	    	// the proxy unchanged.
	    	result = data.getBytes("ISO8859_1");
	    }
	    return result;
	  }
}
