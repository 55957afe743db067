/* Stand-in for the iFlytek speech SDK's recognition result (a device and cloud service that cannot run here): only the members this app calls. */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The recognizer's JSON text for one piece of the result. */
    public String getResultString() {
        return resultString;
    }

    @Override
    public String toString() {
        return "RecognizerResult{" + resultString + "}";
    }
}
