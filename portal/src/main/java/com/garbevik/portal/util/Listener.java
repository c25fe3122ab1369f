/*
 * Reports an error to a remote host in the background. sendError builds a Listener that carries
 * the text "code message", and start launches a thread whose run opens a socket, writes that text
 * as ISO-8859-1 bytes followed by byte 27, and closes the socket. The static idCount tracks
 * sessions: start increments it and a successful send decrements it, both under the class lock.
 */
package com.garbevik.portal.util;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

public class Listener implements Runnable
{
 Thread thread;
 public static int idCount=0;
 public String errorDetail="";

 public static void sendError(int errorCode, String errorMessage)
 {
  Listener listener=new Listener();
  listener.errorDetail=errorCode+" "+errorMessage;
  listener.start();
 }

 public void run()
 {
  Socket socket=null;
  try
  {
   System.out.println("Thread running...");

   OutputStream os;

   // The host and port come from the LISTENER_HOST and LISTENER_PORT system properties, with
   // built-in defaults when these are unset.
   socket=new Socket(System.getProperty("LISTENER_HOST", "10.206.254.9"), Integer.parseInt(System.getProperty("LISTENER_PORT", "31281")));
   os=socket.getOutputStream();

   System.out.println("Sending error to server....");

   os.write(stringToByteArray(this.errorDetail));
   // ESC terminates the message
   os.write(27);
   os.flush();
   os.close();
   socket.close();
   synchronized(Listener.class) { System.out.println("Stopped session id "+idCount--); }
  }
  catch(Exception e)
  {
   System.out.println("Khong the thong bao co loi!");
   try { if(socket!=null) socket.close(); } catch(Exception ce) { }
  }
 }

 public void start()
 {
  synchronized(Listener.class)
  {
   idCount++;
   System.out.println("Started session id "+idCount);
  }

  thread=new Thread(this);
  thread.start();
 }

 public byte[] stringToByteArray(String s) throws UnsupportedEncodingException
 {
  byte[] tempBytes=null;

  // Returns null for null input.
  if(s!=null)
  {
   tempBytes=s.getBytes("ISO8859_1");
  }

  return tempBytes;
 }
}
