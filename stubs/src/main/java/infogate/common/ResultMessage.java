package infogate.common;

/*
 * Stand-in for the infogate SMS client library (not available): the result the SMS service answers.
 */
public class ResultMessage {
    private int resultCode;
    private String resultString;

    public ResultMessage(int resultCode, String resultString) {
        this.resultCode = resultCode;
        this.resultString = resultString;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultString() {
        return resultString;
    }
}
