// Stand-in for XPopup's cancel listener (com.lxj.xpopup.interfaces.OnCancelListener).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
