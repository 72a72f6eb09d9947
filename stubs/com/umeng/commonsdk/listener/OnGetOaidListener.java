// Stand-in for the Umeng common SDK (com.umeng.commonsdk).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
