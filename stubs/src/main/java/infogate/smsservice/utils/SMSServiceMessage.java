package infogate.smsservice.utils;

/*
 * Stand-in for the infogate SMS client library (not available): one SMS to send.
 */
public class SMSServiceMessage {
    public final String shortcode;
    public final String mobile;
    public final String content;
    public final int messageId;
    public final String requestId;

    public SMSServiceMessage(String shortcode, String mobile, String content, int messageId, String requestId) {
        this.shortcode = shortcode;
        this.mobile = mobile;
        this.content = content;
        this.messageId = messageId;
        this.requestId = requestId;
    }
}
