package com.garbevik.portal.vmsgate.debug;

/*
 * Console monitor: writes a timestamped line on standard output.
 */
public class SysDebug {
	private boolean m_Active = true;

	public void write(String msg) {
		// Prints nothing after deactivate(), and nothing can turn it back on.
		if (m_Active) {
			System.out.println(Log.getLineTimeStamp() + " " + msg);
		}
	}

	public void write(String msg, boolean monitor) {
		// With monitor false nothing is printed, whatever the active state.
		if (monitor) {
			write(msg);
		}
	}

	public void deactivate() {
		m_Active = false;
	}
}
