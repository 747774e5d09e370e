/*
 * Accepts only messages typed single_notice, chat_message or client_heartbeat, and rejects every
 * other type.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

public class SendProtocolFilter {

	public boolean accept(BaseMessage pack) {
		boolean bRet = false;

		if (pack.type.equals("single_notice")) {
			bRet = true;
		} else if (pack.type.equals("chat_message")) {
			bRet = true;
		} else if (pack.type.equals("client_heartbeat")) {
			bRet = true;
		}
		return bRet;
	}

}
