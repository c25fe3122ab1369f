/*
 * Entry point that starts one SScanner thread for the config file path given as the first
 * argument.
 */
package com.garbevik.portal.vmsgate.schedule;

public class SServer {

    public SServer(String cf) {
        SScanner s = new SScanner(cf);
        s.start();
    }

    public static void main(String[] args) {
        String cf = args[0];
        new SServer(cf);
    }
}
