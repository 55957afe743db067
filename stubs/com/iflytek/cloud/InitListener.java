/* Stand-in for the iFlytek speech SDK's init callback (a device and cloud service that cannot run here): only the members this app calls. */
package com.iflytek.cloud;

public interface InitListener {

    /** Reports the outcome of creating a recognizer; 0 means success. */
    void onInit(int code);
}
